/*
 * Immutable value pairing a library name with a version string, both required to be non-null.
 * Equality accepts any AbstractLibraryVersion with the same name and version, and the hash
 * combines both fields, so instances behave consistently in the version sets used by
 * LibraryVersionInfo.
 */
package app.libversion;

import java.util.Objects;

import javax.annotation.Nonnull;

public final class LibraryVersion extends AbstractLibraryVersion {
    public final String libraryName;
    public final String version;

    @Override
    @Nonnull
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    @Nonnull
    public String getVersion() {
        return version;
    }

    public LibraryVersion(String libraryName, String version) {
        // A null argument fails here with a NullPointerException whose message names the field.
        this.libraryName = (String) Objects.requireNonNull(libraryName, "Null libraryName");
        this.version = (String) Objects.requireNonNull(version, "Null version");
    }

    @Override
    public boolean equals(Object o2) {
        if (o2 == this) {
            return true;
        }
        if (o2 instanceof AbstractLibraryVersion) {
            AbstractLibraryVersion other = (AbstractLibraryVersion) o2;
            return this.libraryName.equals(other.getLibraryName()) && this.version.equals(other.getVersion());
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Multiplying by the odd constant 1000003 spreads the name hash before the version hash is
        // XORed in.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("LibraryVersion{libraryName=");
        sb.append(this.libraryName);
        sb.append(", version=");
        sb.append(this.version);
        sb.append("}");
        return sb.toString();
    }
}
