/*
 * Creates component definitions registered under AbstractLibraryVersion. createConstant wraps a
 * fixed name and version in an instance factory, while createFromContext declares a Context
 * dependency and defers the version to an extractor that LibraryVersionComponent runs.
 */
package app.libversion;

import android.content.Context;

import components.Component;
import components.Dependency;
import components.InstanceFactory;

public class LibraryVersionRegistrar {

    /**
     * Maps a dependency, here the Context, to a version string.
     */
    public interface VersionExtractor<T> {
        String extract(T t);
    }

    public static Component<?> createConstant(String libraryName, String version) {
        LibraryVersion libraryVersion = new LibraryVersion(libraryName, version);
        Component.Builder builder = Component.builder(AbstractLibraryVersion.class);
        builder.type = 1;
        builder.factory = new InstanceFactory(libraryVersion, 0);
        return builder.build();
    }

    public static Component<?> createFromContext(String libraryName, VersionExtractor<Context> extractor) {
        Component.Builder builder = Component.builder(AbstractLibraryVersion.class);
        builder.type = 1;
        builder.add(new Dependency(Context.class, 1, 0));
        builder.factory = new LibraryVersionComponent(libraryName, extractor);
        return builder.build();
    }
}
