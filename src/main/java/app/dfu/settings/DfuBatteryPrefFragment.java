/*
 * Shows a settings screen inflated from pref_dfu_battery and keeps the low-threshold preference
 * enabled only while battery check is on. When the switch_dfu_battery_check key changes, the
 * threshold preference is looked up and its enabled state is refreshed from SettingsFlags; any
 * other key is only logged.
 */
package app.dfu.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import java.util.Objects;

import app.core.AppLog;
import app.settings.SettingsFragment;

import com.realsil.sdk.dfu.support.R;

public final class DfuBatteryPrefFragment extends SettingsFragment {
    /**
     * Attaches an empty argument Bundle, so getArguments is non-null from the start even though no
     * argument is read.
     */
    public static final DfuBatteryPrefFragment newInstance() {
        DfuBatteryPrefFragment fragment = new DfuBatteryPrefFragment();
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
            // findPreference returns null when the key is not in the inflated hierarchy; in that
            // case nothing is toggled and only a warning is logged.
            if (thresholdPref != null) {
                AppLog.d("find:dfu_battery_low_threshold");
                // The enabled state is read back from SettingsFlags, not from the changed
                // SharedPreferences, so it follows whatever that store reports for this key.
                thresholdPref.setEnabled(SettingsFlags.getInstance().isBatteryCheckEnabled());
                return;
            }
            AppLog.w("not find : dfu_battery_low_threshold");
        }
    }
}
