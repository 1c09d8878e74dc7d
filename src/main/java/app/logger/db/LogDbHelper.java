/*
 * Creates the SQLite schema for the logger: a sessions table with a key, an optional name and a
 * creation time, and a log table whose rows each belong to one session and carry a time, a level
 * and text. SQLiteOpenHelper calls onCreate once, when the database file is first made.
 */
package app.logger.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

public class LogDbHelper extends SQLiteOpenHelper
{
    public static LogDbHelper instance;

    public LogDbHelper(Context context,
                       String name,
                       int version)
    {
        super(context, name, null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db)
    {
        // Both tables are built in one pass and in list order, so log is created after the
        // sessions table that its foreign key references.
        List<String> statements = new ArrayList();

        statements.add(
                "CREATE TABLE "
                + "sessions("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "key TEXT NOT NULL, "
                + "name TEXT, "
                + "created_at INTEGER NOT NULL);");

        statements.add(
                "CREATE TABLE "
                + "log("
                + "_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "session_id INTEGER NOT NULL, "
                + "time INTEGER NOT NULL, "
                + "level INTEGER NOT NULL, "
                + "data TEXT NOT NULL, "
                + "FOREIGN KEY(session_id) REFERENCES sessions(_id));");

        for (String statement : statements) {
            db.execSQL(statement);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
    }
}
