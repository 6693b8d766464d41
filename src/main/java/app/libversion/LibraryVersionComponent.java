/*
 * Component factory that works when the container asks for an instance. It fetches the Context
 * from the container, passes it to the stored extractor, and wraps the result together with the
 * library name in a new LibraryVersion.
 */
package app.libversion;

import android.content.Context;

import components.ComponentContainer;
import components.ComponentFactory;
import components.RestrictedContainer;

public final class LibraryVersionComponent implements ComponentFactory {

    public final String libraryName;
    public final LibraryVersionRegistrar.VersionExtractor<Context> extractor;

    public LibraryVersionComponent(String libraryName, LibraryVersionRegistrar.VersionExtractor<Context> extractor) {
        this.libraryName = libraryName;
        this.extractor = extractor;
    }

    @Override
    public final Object create(ComponentContainer container) {
        return new LibraryVersion(this.libraryName,
                this.extractor.extract((Context) ((RestrictedContainer) container).get(Context.class)));
    }
}
