/*
 * Builds a space-separated list of name/version entries from a set fixed at construction, then
 * appends the versions currently held in a shared registry. The registry set is copied under its
 * lock before formatting. For example, a fixed set {a/1} and a registry {b/2, c/3} give "a/1 b/2
 * c/3", while an empty registry gives just "a/1".
 */
package app.libversion;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class LibraryVersionInfo implements VersionDescriber {

    public final VersionRegistry registry;
    public final String versionString;

    @Override
    public String describe() {
        Set<AbstractLibraryVersion> registered;
        synchronized (this.registry.versions) {
            registered = Collections.unmodifiableSet(this.registry.versions);
        }
        if (registered.isEmpty()) {
            return this.versionString;
        }
        StringBuilder sb = new StringBuilder();
        sb.append(this.versionString);
        sb.append(' ');
        Set<AbstractLibraryVersion> current;
        synchronized (this.registry.versions) {
            current = new LinkedHashSet<>(this.registry.versions);
        }
        sb.append(formatVersions(current));
        return sb.toString();
    }

    public LibraryVersionInfo(Set<AbstractLibraryVersion> set, VersionRegistry registry) {
        this.versionString = formatVersions(set);
        this.registry = registry;
    }

    /**
     * Entries are joined with single spaces and no trailing space, e.g. two entries give "x/1
     * y/2"; an empty set gives an empty string.
     */
    public static String formatVersions(Set<AbstractLibraryVersion> set) {
        StringBuilder sb = new StringBuilder();
        Iterator<AbstractLibraryVersion> it = set.iterator();
        while (it.hasNext()) {
            AbstractLibraryVersion next = it.next();
            sb.append(next.getLibraryName());
            sb.append('/');
            sb.append(next.getVersion());
            if (it.hasNext()) {
                sb.append(' ');
            }
        }
        return sb.toString();
    }
}
