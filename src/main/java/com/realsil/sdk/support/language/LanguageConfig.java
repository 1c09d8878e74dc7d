package com.realsil.sdk.support.language;

import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Languages that have help pages: each maps to its assets folder, html-<language>.
 */
public final class LanguageConfig {
    /**
     * Immutable, with "en" as the only entry.
     */
    public static final Map<String, String> HELP_SUPPORT_LANGUAGE_MAPPING = Collections.singletonMap("en", "html-en");

    /**
     * A read-only view of the map's keys.
     */
    public static final Collection<String> SUPPORTED_LANGUAGES = HELP_SUPPORT_LANGUAGE_MAPPING.keySet();
}
