/*
 * Shows the preference screen defined in pref_dfu_usb_gatt and does nothing when its values
 * change.
 */
package app.dfu.settings;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.settings.SettingsFragment;

import com.realsil.sdk.dfu.support.R;

/**
 * Settings page for the USB GATT endpoint of a DFU over USB.
 */
public final class UsbGattSettingsFragment extends SettingsFragment {
    public static UsbGattSettingsFragment newInstance() {
        UsbGattSettingsFragment fragment = new UsbGattSettingsFragment();
        // An empty bundle is set so that getArguments returns a bundle rather than null.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        // When rootKey is given, the screen opens at that nested preference screen instead of the
        // root.
        setPreferencesFromResource(R.xml.pref_dfu_usb_gatt, rootKey);
    }

    /**
     * Changed values are stored by the preference framework; this page takes no further action on
     * them.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
    }
}
