/*
 * Settings screen backed by its own preference file. When a debug-related key changes, it pushes
 * the new value into the logging setup and enables or disables the dependent preferences.
 * onCreatePreferences selects the file before it inflates the XML. onSharedPreferenceChanged reads
 * values back through ScanConfig rather than through the preferences it is passed.
 */
package app.settings

import android.content.SharedPreferences
import android.os.Bundle
import androidx.preference.Preference
import app.core.AppLog
import com.realsil.sdk.support.R

class RtkSettingsFragment : SettingsFragment() {

    companion object {
        const val initialValue = 0

        fun newInstance() = RtkSettingsFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Must come before setPreferencesFromResource, so the inflated preferences read and write
        // this file instead of the default one.
        preferenceManager.sharedPreferencesName = "rtk_preference"
        setPreferencesFromResource(R.xml.rtk_pref_settings, rootKey)
    }

    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences?, key: String?) {
        // Turning the debug switch off also disables the log level and auto-clear preferences, so
        // they cannot be edited while debug is off.
        if ("rtk_switch_debug" == key) {
            // ScanConfig.instance is made by RealtekApplication.onCreate.
            val isEnabled = ScanConfig.getInstance()!!.isDebugEnabled
            AppLog.setDebugEnabled(isEnabled)
            val logLevelPreference = findPreference<Preference>("rtk_debug_log_level")
            if (logLevelPreference != null) {
                logLevelPreference.isEnabled = isEnabled
            } else {
                AppLog.warn("not find : rtk_debug_log_level")
            }
            val autoClearPreference = findPreference<Preference>("rtk_switch_log_auto_clear")
            if (autoClearPreference != null) {
                autoClearPreference.isEnabled = ScanConfig.getInstance()!!.isDebugEnabled
            } else {
                AppLog.warn("not find : rtk_switch_log_auto_clear")
            }
        } else if ("rtk_debug_log_level" == key) {
            val logLevel = ScanConfig.getInstance()!!.debugLogLevel
            AppLog.setLogLevel(logLevel)
        } else if ("rtk_switch_dump_hci" == key) {
            if (findPreference<Preference>("rtk_switch_dump_hci") != null) {
                ScanConfig.getInstance().isDumpHciEnabled()
            } else {
                AppLog.warn("not find : rtk_switch_dump_hci")
            }
        }
    }

}
