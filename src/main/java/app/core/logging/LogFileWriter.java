/*
 * Holds the file that AppLog mirrors its lines into. AppLog reaches it only through the static
 * instance, so nothing reaches the file until setInstance is called.
 */
package app.core.logging;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.core.AppLog;

/**
 * Appends AppLog's lines to files/logs/app.log in the app's files dir. With AppLog's auto-clear
 * on, the file is emptied when the writer is created.
 */
public class LogFileWriter {
    private static LogFileWriter instance;

    private final File file;
    /**
     * SimpleDateFormat is not thread-safe; write is synchronized, so only one thread uses it at a
     * time.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US);

    public LogFileWriter(Context context) {
        File dir = new File(context.getFilesDir(), "logs");
        dir.mkdirs();
        file = new File(dir, "app.log");
        // The flag is read only here, so AppLog's auto-clear must be set before the writer is
        // built.
        if (AppLog.isAutoClear()) {
            file.delete();
        }
    }

    public static LogFileWriter getInstance() {
        return instance;
    }

    public static void setInstance(LogFileWriter writer) {
        instance = writer;
    }

    public File getFile() {
        return file;
    }

    public synchronized void write(int priority, String tag, String message) {
        // The file is opened in append mode for each line and closed again, so the line is in the
        // file when write returns.
        try (Writer out = new FileWriter(file, true)) {
            // The priority is the numeric android.util.Log level, so an info line reads "4/AppLog:
            // ...".
            out.write(timeFormat.format(new Date()) + " " + priority + "/" + tag + ": " + message + "\n");
        } catch (IOException e) {
            // The failure goes to Log directly, not through AppLog, which would call write again.
            android.util.Log.w("LogFileWriter", e);
        }
    }
}
