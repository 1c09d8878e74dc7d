/*
 * Typed read access to the preference store that BasePrefs opens under the name rtk_preference,
 * covering scan filters, the scan mechanism and debug switches. Numeric settings are stored as
 * strings and parsed on read. When such a key is missing or empty, or a debug switch key is
 * absent, the getter writes a default back before returning it, so reading also seeds the store.
 * Every getter returns its default when the prefs field is null. In debug mode the constructor
 * calls most getters once to log them, which seeds those defaults at construction.
 */
package app.settings;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppLog;
import app.sdk.kit.core.prefs.BasePrefs;

import java.util.Locale;

public class ScanConfig extends BasePrefs {
    /**
     * getInstance returns whatever this field holds, which is null until it is set.
     */
    public static volatile ScanConfig instance;

    public boolean debugMode = false;

    public static ScanConfig getInstance() {
        return instance;
    }

    public ScanConfig(Context context, boolean isDebug) {
        super(context, "rtk_preference");
        // Stays 0 when the stored scan mode is empty, matching the "0" written back below.
        int btScanMode = 0;
        debugMode = isDebug;
        // Dump the current settings when debugging is enabled
        if (debugMode) {
            AppLog.log(String.format(Locale.US, "isDebugEnabled:%b, debugLevel:%d, isLogAutoClear=%b, isDumpHciEnabled=%b",
                    isDebugEnabled(), getDebugLogLevel(),
                    prefs == null ? false : prefs.getBoolean("rtk_switch_log_auto_clear", false),
                    isDumpHciEnabled()));
            StringBuilder message = new StringBuilder().append("isBackgroundEnable:");
            message.append(prefs == null ? false : prefs.getBoolean("switch_background", false));
            message.append("getBtScanMode:");
            String scanMode = null;
            if (prefs != null) {
                scanMode = prefs.getString("rtk_bt_scan_mode", null);
            }
            if (TextUtils.isEmpty(scanMode)) {
                putString("rtk_bt_scan_mode", String.valueOf(0));
            } else {
                // Throws NumberFormatException if the stored text is not an integer; the same
                // holds for the other string-backed numeric getters.
                btScanMode = Integer.parseInt(scanMode);
            }
            message.append(btScanMode);
            AppLog.log(message.toString());
            // These logging calls have side effects: getScanMechanism and getRssiFilter write
            // their defaults when their keys are empty.
            AppLog.log("getBtScanMechanism:" + getScanMechanism());
            AppLog.log("getRssiFilter:" + getRssiFilter());
            AppLog.log("isConnectable:" + isConnectable());
            AppLog.log("isNameNullable:" + isNameNullable());
            AppLog.log("getNameFilter:" + getNameFilter());
            AppLog.log("getAddressFilter:" + getAddressFilter());
            AppLog.log("isHogpServiceEnabled:" + isHogpServiceEnabled());
            AppLog.log("getUuidFilter:" + getUuidFilter());
        }
    }

    public String getAddressFilter() {
        return prefs != null ? prefs.getString("rtk_edittext_bt_scan_filter_address", null) : null;
    }

    public int getScanMechanism() {
        String mechanism = null;
        if (prefs != null) {
            mechanism = prefs.getString("rtk_list_bt_scan_mechanism", null);
        }
        // Missing or empty text stores "0" and returns 0, so the next call parses the stored value
        // instead.
        if (TextUtils.isEmpty(mechanism)) {
            putString("rtk_list_bt_scan_mechanism", String.valueOf(0));
            return 0;
        }
        return Integer.parseInt(mechanism);
    }

    public int getDebugLogLevel() {
        String level = null;
        if (prefs != null) {
            level = prefs.getString("rtk_debug_log_level", null);
        }
        if (TextUtils.isEmpty(level)) {
            putString("rtk_debug_log_level", String.valueOf(1));
            return 1;
        }
        return Integer.parseInt(level);
    }

    public String getNameFilter() {
        return prefs != null ? prefs.getString("rtk_edittext_bt_scan_filter_name", null) : null;
    }

    public int getRssiFilter() {
        String rssi = null;
        if (prefs != null) {
            rssi = prefs.getString("rtk_list_bt_scan_filter_rssi", null);
        }
        // An empty value stores "-1000" and returns -1000; a stored "-70" parses to -70.
        if (TextUtils.isEmpty(rssi)) {
            putString("rtk_list_bt_scan_filter_rssi", String.valueOf(-1000));
            return -1000;
        }
        return Integer.parseInt(rssi);
    }

    public String getUuidFilter() {
        return prefs != null ? prefs.getString("rtk_edittext_bt_scan_filter_uuid", null) : null;
    }

    public boolean isConnectable() {
        // Defaults to true both when prefs is null and when the key is absent, without writing
        // anything back.
        return prefs != null ? prefs.getBoolean("rtk_switch_bt_scan_filter_connectable", true) : true;
    }

    public boolean isDebugEnabled() {
        // Unlike the plain boolean getters, a missing key is written as true, so later reads find
        // a stored value.
        if (!hasKey("rtk_switch_debug")) {
            putBoolean("rtk_switch_debug", true);
            return true;
        }
        if (prefs != null) {
            return prefs.getBoolean("rtk_switch_debug", true);
        }
        return true;
    }

    public boolean isDumpHciEnabled() {
        if (!hasKey("rtk_switch_dump_hci")) {
            putBoolean("rtk_switch_dump_hci", true);
            return true;
        }
        if (prefs == null) {
            return true;
        }
        return prefs.getBoolean("rtk_switch_dump_hci", true);
    }

    public boolean isHogpServiceEnabled() {
        return prefs != null ? prefs.getBoolean("rtk_switch_bt_scan_filter_hogp_service", false) : false;
    }

    public boolean isNameNullable() {
        return prefs != null ? prefs.getBoolean("rtk_switch_bt_scan_filter_name_nullable", false) : false;
    }
}
