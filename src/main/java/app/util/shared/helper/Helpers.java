package app.util.shared.helper;

import android.util.Log;

import app.core.AppLog;

/**
 * Shared helpers.
 */
public final class Helpers {
    /**
     * Logs an exception that the caller carries on after.
     */
    public static void handleException(Exception e) {
        // The whole stack trace goes out as one warning; nothing is rethrown.
        AppLog.warn(Log.getStackTraceString(e));
    }
}
