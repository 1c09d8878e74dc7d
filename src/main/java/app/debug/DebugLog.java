/*
 * Appends an int to text and logs the result at debug priority through AppLog, so these lines drop
 * out while debug is off.
 */
package app.debug;

import app.core.AppLog;

/** Builds and logs short debug lines. */
public final class DebugLog {
    private DebugLog() {
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * The value stays appended to the caller's builder.
     */
    public static void appendAndLog(StringBuilder builder, int value) {
        AppLog.d(builder.append(value).toString());
    }

    public static void logValue(String text, int value) {
        AppLog.d(text + value);
    }
}
