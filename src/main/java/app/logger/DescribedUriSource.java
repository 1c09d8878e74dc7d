/*
 * Holds a fixed Uri for callers of UriSource and uses that Uri's own text as its string form; the
 * context argument is not kept.
 */
package app.logger;

import android.content.Context;
import android.net.Uri;

public class DescribedUriSource implements UriSource
{
    public final Uri uri;

    public DescribedUriSource(Context context, Uri uri)
    {
        this.uri = uri;
    }

    @Override
    public Uri getUri()
    {
        return uri;
    }

    @Override
    public String toString()
    {
        return uri.toString();
    }
}
