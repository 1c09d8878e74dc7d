/*
 * Returns the same Uri it was built with on every getUri call; the context argument is not stored.
 */
package app.logger;

import android.content.Context;
import android.net.Uri;

public class FixedUriSource implements UriSource
{
    public final Uri uri;

    public FixedUriSource(Context context, Uri uri)
    {
        this.uri = uri;
    }

    @Override
    public Uri getUri()
    {
        return uri;
    }
}
