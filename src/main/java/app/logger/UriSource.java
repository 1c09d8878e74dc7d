/*
 * Supplies a Uri on demand, so callers can take any implementation alike.
 */
package app.logger;

import android.net.Uri;

public interface UriSource
{
    Uri getUri();
}
