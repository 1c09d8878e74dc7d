/*
 * Defines the logger content provider's base content Uri and, beneath it, the Uri of the session
 * collection.
 */
package app.logger;

import android.net.Uri;
import android.provider.BaseColumns;

public class LoggerContract
{
    public static final Uri contentUri = Uri.parse("content://com.realsil.realteksdk.logger");

    public static final class SessionColumns implements BaseColumns
    {
        public static final Uri sessionUri = Uri.withAppendedPath(contentUri, "session");
    }
}
