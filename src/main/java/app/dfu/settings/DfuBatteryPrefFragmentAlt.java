/*
 * Same battery settings screen as DfuBatteryPrefFragment: it inflates pref_dfu_battery and, on a
 * change to switch_dfu_battery_check, enables or disables the low-threshold preference from
 * SettingsFlags. It differs only in logging a missing threshold preference at debug level rather
 * than as a warning.
 */
package app.dfu.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import java.util.Objects;

import app.core.AppLog;
import app.settings.SettingsFragment;

import com.realsil.sdk.dfu.support.R;

public final class DfuBatteryPrefFragmentAlt extends SettingsFragment {
    public static final DfuBatteryPrefFragmentAlt newInstance() {
        DfuBatteryPrefFragmentAlt fragment = new DfuBatteryPrefFragmentAlt();
        // An empty Bundle keeps getArguments non-null, although nothing here reads an argument.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_dfu_battery, rootKey);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        AppLog.d("onSharedPreferenceChanged:" + key);
        if (Objects.equals(key, "switch_dfu_battery_check")) {
            Preference thresholdPref = findPreference("dfu_battery_low_threshold");
            // A null result means the key is absent from the inflated screen; the method then
            // skips the toggle and falls through to a debug log.
            if (thresholdPref != null) {
                AppLog.d("find:dfu_battery_low_threshold");
                // Enabled state comes from SettingsFlags, not the changed preferences, so both must
                // agree for the toggle to take effect.
                thresholdPref.setEnabled(SettingsFlags.getInstance().isBatteryCheckEnabled());
                return;
            }
            AppLog.d("not find : dfu_battery_low_threshold");
        }
    }
}
