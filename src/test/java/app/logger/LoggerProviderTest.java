/*
 * Drives LoggerProvider through a ContentResolver. Sessions are inserted at the session Uri and
 * addressed either by id or by key plus id, with their log rows under a trailing log segment. The
 * tests check that both forms reach the same session and rows, and that a wrong key hides both.
 * They also check how deletes are counted and that a failing bulk insert keeps no rows.
 */
package app.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteException;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerProviderTest
{
    private ContentResolver resolver;

    @Before
    public void setUp()
    {
        // Registers the provider under the authority its Uris use, so the resolver's calls reach
        // it.
        Robolectric.setupContentProvider(LoggerProvider.class, "com.realsil.realteksdk.logger");
        resolver = RuntimeEnvironment.getApplication().getContentResolver();
    }

    private static ContentValues row(long time, int level, String data)
    {
        ContentValues values = new ContentValues();
        values.put("time", time);
        values.put("level", level);
        values.put("data", data);
        return values;
    }

    private String column(Uri uri, String column, int position)
    {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            // Returns null when no row exists at that position; try-with-resources closes the
            // cursor either way.
            if (!cursor.moveToPosition(position)) {
                return null;
            }
            return cursor.getString(cursor.getColumnIndexOrThrow(column));
        }
    }

    private int count(Uri uri)
    {
        try (Cursor cursor = resolver.query(uri, null, null, null, null)) {
            return cursor.getCount();
        }
    }

    private long newSession(String key)
    {
        ContentValues session = new ContentValues();
        session.put("key", key);
        session.put("name", "Session " + key);
        // The new session's id is the last segment of the Uri that insert returns.
        return ContentUris.parseId(resolver.insert(LoggerContract.SessionColumns.sessionUri, session));
    }

    @Test
    public void sessionAndItsRowsComeBackThroughEachShape()
    {
        long id = newSession("dfu");
        newSession("other");
        Uri byId = ContentUris.withAppendedId(LoggerContract.SessionColumns.sessionUri, id);
        Uri byKey = LoggerContract.SessionColumns.sessionUri.buildUpon()
                .appendPath("key").appendPath("dfu").appendPath(String.valueOf(id)).build();

        // The two rows go in out of time order, 30 then 10.
        assertEquals(2, resolver.bulkInsert(Uri.withAppendedPath(byId, "log"),
                                            new ContentValues[]{row(30, 5, "third"), row(10, 1, "first")}));
        assertNotNull(resolver.insert(Uri.withAppendedPath(byKey, "log"), row(20, 15, "second")));

        assertEquals("Session dfu", column(byId, "name", 0));
        assertEquals("dfu", column(byKey, "key", 0));
        // created_at was never supplied, so the provider fills it in.
        assertNotNull(column(byKey, "created_at", 0));
        // Rows come back ordered by time: position 0 is time 10 and position 1 is time 20,
        // whichever Uri or call inserted them.
        assertEquals("first", column(Uri.withAppendedPath(byId, "log"), "data", 0));
        assertEquals("second", column(Uri.withAppendedPath(byKey, "log"), "data", 1));
        // getString returns the integer level as text.
        assertEquals("15", column(Uri.withAppendedPath(byKey, "log"), "level", 1));
        assertEquals(3, count(Uri.withAppendedPath(byKey, "log")));

        // A key that does not own the session finds neither it nor its rows.
        Uri wrongKey = Uri.parse(byKey.toString().replace("/dfu/", "/other/"));
        assertEquals(0, count(wrongKey));
        assertEquals(0, count(Uri.withAppendedPath(wrongKey, "log")));

        // A selection at a log Uri deletes only the rows that match it.
        assertEquals(1, resolver.delete(Uri.withAppendedPath(byId, "log"), "level=?", new String[]{"15"}));
        assertEquals(2, count(Uri.withAppendedPath(byKey, "log")));

        // Deleting by session removes the session and its rows.
        assertEquals(3, resolver.delete(byKey, null, null));
        // That delete returned 3, the session plus its two remaining rows, and now neither form
        // finds anything.
        assertEquals(0, count(byId));
        assertEquals(0, count(Uri.withAppendedPath(byId, "log")));
    }

    @Test
    public void bulkInsertKeepsNoRowWhenOneFails()
    {
        Uri log = Uri.withAppendedPath(ContentUris.withAppendedId(LoggerContract.SessionColumns.sessionUri, newSession("dfu")), "log");
        try {
            // The second row's null data breaks the column's NOT NULL rule, so the whole call
            // throws.
            resolver.bulkInsert(log, new ContentValues[]{row(1, 1, "kept?"), row(2, 1, null)});
            fail();
        } catch (SQLiteException expected) {
            // data is NOT NULL
        }
        // The first row is gone too, so a bulk insert writes all of its rows or none.
        assertEquals(0, count(log));

        try {
            // A path under the provider's Uri that fits no pattern is refused.
            resolver.insert(Uri.withAppendedPath(LoggerContract.contentUri, "other"), row(1, 1, "x"));
            fail();
        } catch (IllegalArgumentException expected) {
            // no pattern matches
        }
    }
}
