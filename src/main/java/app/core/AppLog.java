package app.core;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.util.Log;

import app.core.logging.LogFileWriter;

/**
 * The app's one logger: writes through android.util.Log and, once LogFileWriter has an instance,
 * to the log file. Messages below the log level, and debug messages while debug is off, are dropped.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private static Context context;
    private static boolean debugEnabled = true;
    private static boolean autoClear;
    private static String model;
    private static int logLevel = Log.VERBOSE;

    private AppLog() {
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context context) {
        AppLog.context = context;
    }

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
    }

    public static void setModel(String model) {
        AppLog.model = model;
    }

    public static void setAutoClear(boolean autoClear) {
        AppLog.autoClear = autoClear;
    }

    public static boolean isAutoClear() {
        return autoClear;
    }

    public static void setLogLevel(int level) {
        logLevel = level;
    }

    /** Writes one line at the given android.util.Log priority; debug lines need debug on. */
    private static void println(int priority, String tag, String message) {
        // A line passes only at or above logLevel, and debug or verbose lines also need debug on.
        // With logLevel Log.WARN, info lines are dropped.
        if (priority < logLevel || (priority <= Log.DEBUG && !debugEnabled)) {
            return;
        }
        // String.valueOf turns a null message into "null", since Log.println does not take null.
        Log.println(priority, tag, String.valueOf(message));
        // Nothing goes to a file until LogFileWriter.setInstance has run. Earlier lines reach only
        // logcat.
        LogFileWriter writer = LogFileWriter.getInstance();
        if (writer != null) {
            writer.write(priority, tag, message);
        }
    }

    public static void log(String message) {
        println(Log.DEBUG, TAG, message);
    }

    /** With force, the line is written at info priority, so it stays when debug is off. */
    public static void log(boolean force, String message) {
        println(force ? Log.INFO : Log.DEBUG, TAG, message);
    }

    public static void logWithTag(String tag, String message) {
        println(Log.DEBUG, tag, message);
    }

    public static void verbose(boolean force, String message) {
        // Force lifts the line from verbose to info, past both the debug switch and a logLevel of
        // debug or below.
        println(force ? Log.INFO : Log.VERBOSE, TAG, message);
    }

    public static void d(String message) {
        println(Log.DEBUG, TAG, message);
    }

    public static void debug(String message) {
        println(Log.DEBUG, TAG, message);
    }

    public static void logD(String message) {
        println(Log.DEBUG, TAG, message);
    }

    public static void i(String message) {
        println(Log.INFO, TAG, message);
    }

    public static void info(String message) {
        println(Log.INFO, TAG, message);
    }

    public static void logI(String message) {
        println(Log.INFO, TAG, message);
    }

    public static void print(String message) {
        println(Log.INFO, TAG, message);
    }

    public static void w(String message) {
        println(Log.WARN, TAG, message);
    }

    public static void warn(String message) {
        println(Log.WARN, TAG, message);
    }

    public static void warn(boolean force, String message) {
        println(Log.WARN, TAG, message);
    }

    public static void logW(String message) {
        println(Log.WARN, TAG, message);
    }

    public static void warnWithTag(String tag, String message) {
        println(Log.WARN, tag, message);
    }

    public static void error(String message) {
        println(Log.ERROR, TAG, message);
    }

    public static void logE(String message) {
        println(Log.ERROR, TAG, message);
    }

    /** Logs the device details block at info priority, headed by the model. */
    public static void logDeviceInfo(String info) {
        // A model never set prints as "model: null".
        println(Log.INFO, TAG, "model: " + model + "\n" + info);
    }

    public static void logBuildInfo(boolean force, String info) {
        log(force, info);
    }

    /** The text after the last dot of the file name, or null if it has none. */
    public static String getFileSuffix(String path) {
        // Dots in directory names are ignored: "v1.2/image" gives null, "dir/a.tar.bin" gives
        // "bin", "a." gives "".
        if (path == null) {
            return null;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        int dot = name.lastIndexOf('.');
        return dot < 0 ? null : name.substring(dot + 1);
    }

    /** The file system path of a file Uri, or null when the Uri names no local file. */
    public static String getPath(Context context, Uri uri) {
        // Content Uris give null too; only the file scheme maps straight to a path.
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return null;
        }
        return uri.getPath();
    }
}
