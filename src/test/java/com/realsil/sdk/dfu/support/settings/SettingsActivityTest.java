/*
 * Drives SettingsActivity through the preferencesIndicator extra, whose bits pick which preference
 * pages become tabs. It then checks what toggling preferences does to the shared settings objects.
 * start returns the controller for lifecycle steps, launch returns just the activity, and
 * shownPage returns the pager's first fragment. SettingsFlags is a process-wide instance, so each
 * test installs a fresh one before anything starts.
 */
package com.realsil.sdk.dfu.support.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.util.Log;

import androidx.preference.ListPreference;
import androidx.preference.PreferenceFragmentCompat;

import app.core.AppLog;
import app.dfu.AppSettings;
import app.dfu.settings.SettingsFlags;
import app.settings.ScanConfig;

import com.google.android.material.tabs.TabLayout;
import com.realsil.sdk.dfu.support.R;
import com.realsil.sdk.dfu.support.R$string;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    /**
     * Puts the page bits on the launch intent and runs setup, so the tabs and pages exist by the
     * time the controller is returned.
     */
    private static ActivityController<SettingsActivity> start(int preferencesIndicator) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SettingsActivity.class)
                .putExtra("preferencesIndicator", preferencesIndicator);
        return Robolectric.buildActivity(SettingsActivity.class, intent).setup();
    }

    private static SettingsActivity launch(int preferencesIndicator) {
        return start(preferencesIndicator).get();
    }

    /**
     * Fetches the pager adapter's first fragment, the page the tests act on.
     */
    private static PreferenceFragmentCompat shownPage(SettingsActivity activity) {
        return (PreferenceFragmentCompat) activity.pagerAdapter.getItem(0);
    }

    /** The App keeps an existing SettingsFlags, which would still hold an earlier test's store. */
    @Before
    public void openThisTestsDfuStore() {
        SettingsFlags.setInstance(new SettingsFlags(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void bitsOneAndFourShowTheBatteryAndGattTabsAndStopCopiesTheDebugFlag() {
        // 1 | 4 is 5, and these two bits give the two tabs asserted below, DFU first and GATT
        // second.
        ActivityController<SettingsActivity> controller = start(1 | 4);
        SettingsActivity activity = controller.get();
        TabLayout tabs = activity.findViewById(R.id.mTabLayout);
        assertEquals(2, tabs.getTabCount());
        assertEquals(activity.getString(R$string.pref_title_dfu), tabs.getTabAt(0).getText().toString());
        assertEquals(activity.getString(R$string.pref_title_dfu_config_gatt), tabs.getTabAt(1).getText().toString());

        // The debug flag is still off while the activity runs. Only pausing and stopping the
        // activity copies it into AppSettings.
        assertFalse(AppSettings.isDebugEnable());
        controller.pause().stop();
        assertTrue(AppSettings.isDebugEnable());
    }

    @Test
    public void batteryCheckSwitchOffDisablesTheThreshold() {
        PreferenceFragmentCompat page = shownPage(launch(1));
        assertTrue(page.findPreference("dfu_battery_low_threshold").isEnabled());
        // One click turns the battery check off, which greys out the threshold and also writes
        // through to SettingsFlags.
        page.findPreference("switch_dfu_battery_check").performClick();
        assertFalse(page.findPreference("dfu_battery_low_threshold").isEnabled());
        assertFalse(SettingsFlags.getInstance().isBatteryCheckEnabled());
    }

    @Test
    public void rtkPageSwitchesDebugAndSetsTheLogLevel() {
        // The single bit 0x100 selects the page holding the rtk debug preferences.
        PreferenceFragmentCompat page = shownPage(launch(0x100));
        // One click turns debug off, which also disables the log level choice.
        page.findPreference("rtk_switch_debug").performClick();
        assertFalse(ScanConfig.getInstance().isDebugEnabled());
        assertFalse(page.findPreference("rtk_debug_log_level").isEnabled());
        // Clears earlier log entries, so only lines written from here on are counted.
        ShadowLog.clear();
        AppLog.d("dropped debug line");
        assertTrue(ShadowLog.getLogsForTag("AppLog").isEmpty());

        ((ListPreference) page.findPreference("rtk_debug_log_level")).setValue("5");
        AppLog.i("dropped info line");
        AppLog.w("kept warning");
        assertEquals(1, ShadowLog.getLogsForTag("AppLog").size());
        assertEquals(Log.WARN, ShadowLog.getLogsForTag("AppLog").get(0).type);
    }
}
