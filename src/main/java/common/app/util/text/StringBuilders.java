/*
 * Creates StringBuilder instances that already hold one string, or two strings joined, ready for
 * further appends.
 */
package common.app.util.text;

/**
 * Builders that start with given text.
 */
public final class StringBuilders {
    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder concat(String first, String second) {
        return new StringBuilder(first).append(second);
    }
}
