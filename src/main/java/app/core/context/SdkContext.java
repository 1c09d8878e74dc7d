/*
 * Holds one process-wide set of context, package name and flags, fixed at construction and reached
 * through a static instance.
 */
package app.core.context;

import android.content.Context;

/**
 * The application context, package name and flags that the SDK parts share.
 */
public class SdkContext {
    /**
     * Stays null until setInstance runs; volatile makes a set on one thread visible to getInstance
     * on others.
     */
    private static volatile SdkContext instance;

    public final Context context;
    public final String packageName;
    public final int flags;

    public SdkContext(Context context, String packageName, int flags) {
        this.context = context;
        this.packageName = packageName;
        this.flags = flags;
    }

    public static SdkContext getInstance() {
        return instance;
    }

    public static void setInstance(SdkContext sdkContext) {
        instance = sdkContext;
    }
}
