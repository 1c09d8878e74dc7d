package app.core.support;

import android.content.Context;

/**
 * Holds the application context for the support parts once init has run.
 */
public final class AndroidSupport {
    private static volatile AndroidSupport instance;

    public final Context context;

    private AndroidSupport(Context context) {
        this.context = context;
    }

    public static AndroidSupport getInstance() {
        return instance;
    }

    /**
     * Only the first call takes effect. The application context is kept, so no activity is held.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new AndroidSupport(context.getApplicationContext());
        }
    }
}
