/*
 * Holds one volatile flag for whether DFU debug is on, readable from any thread.
 */
package app.dfu;

/**
 * Process-wide DFU flags.
 */
public final class AppSettings {
    public static volatile boolean debugEnabled;

    public static void setDebugEnable(boolean enable) {
        debugEnabled = enable;
    }

    public static boolean isDebugEnable() {
        return debugEnabled;
    }
}
