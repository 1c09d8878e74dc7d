/*
 * Shows the connection settings screen from pref_dfu_connection and keeps two dependent
 * preferences in step with their switches. onSharedPreferenceChanged branches on the changed key:
 * the battery-check switch toggles the low-threshold preference and the latency switch toggles the
 * latency-timeout preference, each reading its new enabled state from SettingsFlags. Any other key
 * is only logged, and a dependent preference missing from the screen yields a warning instead.
 */
package app.dfu.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.preference.Preference;

import java.util.Objects;

import app.core.AppLog;
import app.settings.SettingsFragment;

import com.realsil.sdk.dfu.support.R;

public final class DfuConnectionPrefFragment extends SettingsFragment {
    public static final DfuConnectionPrefFragment newInstance() {
        DfuConnectionPrefFragment fragment = new DfuConnectionPrefFragment();
        // Empty Bundle so getArguments is non-null; no argument is read.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        setPreferencesFromResource(R.xml.pref_dfu_connection, rootKey);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        AppLog.d("onSharedPreferenceChanged:" + key);
        // The two keys are matched exclusively, so at most one dependent preference is updated per
        // change.
        if (Objects.equals(key, "switch_dfu_battery_check")) {
            Preference thresholdPref = findPreference("dfu_battery_low_threshold");
            if (thresholdPref != null) {
                AppLog.d("find:dfu_battery_low_threshold");
                // Enabled state is taken from SettingsFlags rather than the SharedPreferences passed
                // in.
                thresholdPref.setEnabled(SettingsFlags.getInstance().isBatteryCheckEnabled());
                return;
            }
            AppLog.w("not find : dfu_battery_low_threshold");
        } else if (Objects.equals(key, "switch_dfu_connection_params_latency")) {
            Preference latencyTimeoutPref = findPreference("switch_dfu_connection_params_latency_timeout");
            // Null when the timeout key is not on this screen; the branch then only logs a
            // warning.
            if (latencyTimeoutPref != null) {
                AppLog.d("find:switch_dfu_connection_params_latency_timeout");
                // Latency timeout is enabled only while SettingsFlags reports the latency switch on.
                latencyTimeoutPref.setEnabled(SettingsFlags.getInstance().isLatencyTimeoutEnabled());
                return;
            }
            AppLog.w("not find : switch_dfu_connection_params_latency_timeout");
        }
    }
}
