/*
 * Keeps one process-wide registry: get() always returns the same instance, and register puts each
 * entry into a LinkedHashMap keyed by library name, so iteration follows first-registration order.
 * Registering a name again replaces its info but keeps its earlier position.
 */
package app.sdk.kit.core.deps;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The libraries registered at start, by name, in registration order; the local info screen lists
 * them.
 */
public final class LibraryRegistry {
    private static final LibraryRegistry INSTANCE = new LibraryRegistry();

    public final Map<String, LibraryInfo> libraries = new LinkedHashMap<>();

    public static LibraryRegistry get() {
        return INSTANCE;
    }

    public synchronized void register(LibraryInfo libraryInfo) {
        libraries.put(libraryInfo.name, libraryInfo);
    }

    public static final class LibraryInfo {
        public final String group;
        public final String name;
        public final String version;
        public final String license = "";

        public LibraryInfo(String group, String name, String version) {
            this.group = group;
            this.name = name;
            this.version = version;
        }
    }
}
