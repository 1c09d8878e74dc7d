// Stand-in for the vendor SDK's com.realsil.sdk.core.DisplayUtils (on no registry): only px2sp, which SettingsItem calls.
package com.realsil.sdk.core;

import android.content.Context;

public class DisplayUtils {
    /** Pixels to scaled pixels (sp), rounded: the size setTextSize(int) expects. */
    public static int px2sp(Context context, int px) {
        return (int) (px / context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }
}
