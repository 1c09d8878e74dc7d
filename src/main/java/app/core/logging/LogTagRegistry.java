package app.core.logging;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The libraries registered at start, by name, in registration order; the local info screen lists
 * them.
 */
public final class LogTagRegistry {
    private static final LogTagRegistry INSTANCE = new LogTagRegistry();

    public final Map<String, Tag> libraries = new LinkedHashMap<>();

    public static LogTagRegistry get() {
        return INSTANCE;
    }

    public synchronized void register(Tag tag) {
        libraries.put(tag.name, tag);
    }

    public static final class Tag {
        public final String group;
        public final String name;
        public final String version;
        public final String license = "";

        public Tag(String group, String name, String version) {
            this.group = group;
            this.name = name;
            this.version = version;
        }
    }
}
