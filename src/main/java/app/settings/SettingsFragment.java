/*
 * Base for preference screens that get shared-preference change callbacks only while resumed: the
 * listener is registered in onResume and removed in onPause, and subclasses must supply
 * onSharedPreferenceChanged.
 */
package app.settings;

import android.content.SharedPreferences;

import androidx.preference.PreferenceFragmentCompat;

public abstract class SettingsFragment extends PreferenceFragmentCompat implements SharedPreferences.OnSharedPreferenceChangeListener {
    @Override
    public void onResume() {
        super.onResume();
        getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onPause() {
        getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onPause();
    }
}
