/*
 * Scanner settings screen built from the rtk_pref_scanner XML and kept in the shared preferences
 * file rtk_preference; newInstance gives it an empty argument bundle.
 */
package app.scanner;

import android.content.SharedPreferences;
import android.os.Bundle;

import app.settings.SettingsFragment;

import com.realsil.sdk.support.R;

public class ScannerFragment extends SettingsFragment
{
    public static ScannerFragment newInstance()
    {
        Bundle args = new Bundle();
        ScannerFragment fragment = new ScannerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey)
    {
        // The file name is set before the XML is loaded, so the preferences read and write that
        // file.
        getPreferenceManager().setSharedPreferencesName("rtk_preference");
        setPreferencesFromResource(R.xml.rtk_pref_scanner, rootKey);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key)
    {

    }
}
