package app.dfu.settings;

import android.content.Context;

import app.sdk.kit.core.prefs.BasePrefs;

/**
 * Typed accessors over the DFU settings store that the DFU preference pages edit.
 */
public class SettingsFlags extends BasePrefs {
    private static volatile SettingsFlags instance;

    /**
     * A null name opens the default preference store.
     */
    public SettingsFlags(Context context, String name) {
        // The keys read below are the ones the DFU preference pages write.
        super(context, name);
    }

    public static SettingsFlags getInstance() {
        return instance;
    }

    public static void setInstance(SettingsFlags settingsFlags) {
        instance = settingsFlags;
    }

    public boolean isBatteryCheckEnabled() {
        // An unset key reads as its default: battery check on.
        return prefs.getBoolean("switch_dfu_battery_check", true);
    }

    public boolean isLatencyTimeoutEnabled() {
        // Latency timeout is off until the switch is set.
        return prefs.getBoolean("switch_dfu_connection_params_latency", false);
    }
}
