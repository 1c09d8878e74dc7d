package app.logger;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;

import java.util.List;

import app.logger.db.LogDbHelper;
import app.logger.db.TransactionBatch;

/**
 * Serves LoggerContract's authority over LogDbHelper: sessions (key, name) inserted at session,
 * log rows (time, level, data) inserted at a session's log Uri, and a session and its log rows
 * read or deleted by LoggerUriMatcher's session patterns.
 */
public class LoggerProvider extends ContentProvider
{
    public static final String DATABASE_NAME = "logger.db";

    @Override
    public boolean onCreate()
    {
        // Every onCreate replaces the one shared helper that all methods below use.
        LogDbHelper.instance = new LogDbHelper(getContext(), DATABASE_NAME, 1);
        return true;
    }

    /**
     * The values that pick the session a Uri names: its _id for session/# Uris, its key and _id for
     * session/key/* Uris.
     */
    private static String[] sessionArgs(int match, Uri uri)
    {
        List<String> segments = uri.getPathSegments();
        if (match == 100 || match == 101) {
            return new String[]{segments.get(1)};
        }
        if (match == 102 || match == 103) {
            return new String[]{segments.get(2), segments.get(3)};
        }
        throw new IllegalArgumentException("Unknown uri: " + uri);
    }

    private static String sessionWhere(String[] args)
    {
        // Placeholder order must match sessionArgs: the _id alone, or the key and then the _id.
        return args.length == 1 ? "_id=?" : "key=? AND _id=?";
    }

    private static String logWhere(String[] args)
    {
        return "session_id IN (SELECT _id FROM sessions WHERE " + sessionWhere(args) + ")";
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder)
    {
        int match = LoggerUriMatcher.uriMatcher.match(uri);
        String[] session = sessionArgs(match, uri);
        // The session clause comes first in the combined where, so its values go before the
        // caller's to keep every ? paired with its value.
        String[] args = selectionArgs == null ? session : DatabaseUtils.appendSelectionArgs(session, selectionArgs);
        SQLiteDatabase db = LogDbHelper.instance.getReadableDatabase();
        // 100 and 102 name a session; 101 and 103 name that session's log rows.
        if (match == 100 || match == 102) {
            return db.query("sessions", projection, DatabaseUtils.concatenateWhere(sessionWhere(session), selection),
                            args, null, null, sortOrder);
        }
        // Log rows come in time order unless the caller asks for another.
        return db.query("log", projection, DatabaseUtils.concatenateWhere(logWhere(session), selection),
                        args, null, null, sortOrder == null ? "time" : sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values)
    {
        int match = LoggerUriMatcher.uriMatcher.match(uri);
        SQLiteDatabase db = LogDbHelper.instance.getWritableDatabase();
        if (match == 104) {
            // Copied, so that created_at does not change the caller's values.
            ContentValues session = new ContentValues(values);
            session.put("created_at", System.currentTimeMillis());
            return ContentUris.withAppendedId(uri, db.insertOrThrow("sessions", null, session));
        }
        // Every other match goes to insertLog, which throws for anything but a log Uri.
        return ContentUris.withAppendedId(uri, insertLog(db, match, uri, values));
    }

    /**
     * Inserts one log row under the session of a session/#/log or session/key/*&#47;#/log Uri.
     */
    private static long insertLog(SQLiteDatabase db, int match, Uri uri, ContentValues values)
    {
        if (match != 101 && match != 103) {
            throw new IllegalArgumentException("Unknown uri: " + uri);
        }
        String[] args = sessionArgs(match, uri);
        ContentValues row = new ContentValues(values);
        // For both log patterns, the session _id is the last path value.
        row.put("session_id", Long.valueOf(args[args.length - 1]));
        return db.insertOrThrow("log", null, row);
    }

    /**
     * Inserts log rows in one transaction: either all of them go in or none.
     */
    @Override
    public int bulkInsert(Uri uri, ContentValues[] values)
    {
        int match = LoggerUriMatcher.uriMatcher.match(uri);
        TransactionBatch batch = new TransactionBatch(true);
        SQLiteDatabase db = batch.beginBatch(DATABASE_NAME, LogDbHelper.instance.getWritableDatabase());
        // This stays false when any insert throws, so the batch finishes without being marked
        // successful.
        boolean successful = false;
        try {
            for (ContentValues row : values) {
                insertLog(db, match, uri, row);
            }
            successful = true;
        } finally {
            batch.markSuccessful(successful);
            batch.finishBatch();
        }
        // insertLog throws rather than skipping a row, so reaching this line means every row went
        // in.
        return values.length;
    }

    /**
     * Deletes the log rows of the session that match the selection; a session Uri deletes the
     * session too, the selection then picking the session as query does.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs)
    {
        int match = LoggerUriMatcher.uriMatcher.match(uri);
        String[] session = sessionArgs(match, uri);
        String[] args = selectionArgs == null ? session : DatabaseUtils.appendSelectionArgs(session, selectionArgs);
        SQLiteDatabase db = LogDbHelper.instance.getWritableDatabase();
        if (match == 100 || match == 102) {
            String where = DatabaseUtils.concatenateWhere(sessionWhere(session), selection);
            // Log rows go first, because their subquery finds the session through the sessions
            // table. Deleting the sessions first would leave their log rows behind.
            int count = db.delete("log", "session_id IN (SELECT _id FROM sessions WHERE " + where + ")", args);
            // Both deletes use the same where and values. The count sums rows from both tables.
            return count + db.delete("sessions", where, args);
        }
        return db.delete("log", DatabaseUtils.concatenateWhere(logWhere(session), selection), args);
    }

    /**
     * Sessions and log rows are only inserted and deleted, never updated.
     */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs)
    {
        // Nothing is changed, and 0 rows are reported.
        return 0;
    }

    @Override
    public String getType(Uri uri)
    {
        return null;
    }
}
