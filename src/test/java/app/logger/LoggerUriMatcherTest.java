/*
 * Checks the codes LoggerUriMatcher gives paths below the session Uri: 100 to 103 for id, id/log,
 * key/<key>/id and key/<key>/id/log, and NO_MATCH for a non-numeric id or a key spanning two
 * segments.
 */
package app.logger;

import static org.junit.Assert.assertEquals;

import android.content.UriMatcher;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoggerUriMatcherTest
{
    private static int match(String path)
    {
        return LoggerUriMatcher.uriMatcher.match(
                Uri.withAppendedPath(LoggerContract.SessionColumns.sessionUri, path));
    }

    @Test
    public void sortsTheFourSessionShapes()
    {
        assertEquals(100, match("7"));
        assertEquals(101, match("7/log"));
        assertEquals(102, match("key/abc/7"));
        assertEquals(103, match("key/abc/7/log"));
        assertEquals(UriMatcher.NO_MATCH, match("abc"));
        assertEquals(UriMatcher.NO_MATCH, match("key/a/b/7"));
    }
}
