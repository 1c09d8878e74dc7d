/*
 * Checks EncryptPreference's key dialog, whose input fields are found by the names key0 to key31.
 * Filling all 32 fields and closing with a positive result hands a 64-character string to the
 * change listener. A new preference under the same key then reads the stored value back into its
 * fields.
 */
package com.realsil.sdk.dfu.support.settings;

import static org.junit.Assert.assertEquals;

import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

@RunWith(RobolectricTestRunner.class)
public class EncryptPreferenceTest {
    /**
     * An empty PreferenceActivity, there only to supply a PreferenceManager for the screen.
     */
    public static class Host extends PreferenceActivity {
    }

    /**
     * Looks a field up by the resource name "key" plus its index, within the app's own package.
     */
    private static EditText keyField(View dialog, int i) {
        return dialog.findViewById(dialog.getResources()
                .getIdentifier("key" + i, "id", dialog.getContext().getPackageName()));
    }

    @Test
    public void aesKeyDialogGivesSixtyFourHexDigitsAndKeepsThem() {
        PreferenceActivity activity = Robolectric.buildActivity(Host.class).create().get();
        PreferenceScreen screen = activity.getPreferenceManager().createPreferenceScreen(activity);
        EncryptPreference preference = new EncryptPreference(activity);
        preference.setKey("dfu_aes_key");
        screen.addPreference(preference);
        AtomicReference<Object> given = new AtomicReference<>();
        // compareAndSet keeps only the first value given, so any later change notification cannot
        // overwrite it.
        preference.setOnPreferenceChangeListener((p, value) -> given.compareAndSet(null, value));

        View dialog = preference.onCreateDialogView();
        for (int i = 0; i < 32; i++) {
            // Field i gets i*7 as two upper-case hex digits. The first four are 00, 07, 0E and 15
            // (21), and field 31 gets D9 (217).
            keyField(dialog, i).setText(String.format("%02X", i * 7));
        }
        // true reports the dialog as closed with its positive button, which is the case in which
        // the value is passed to the listener.
        preference.onDialogClosed(true);
        assertEquals(64, ((String) given.get()).length());
        assertEquals("00070E15", ((String) given.get()).substring(0, 8));

        // the key is kept: a preference of the same key opens with it
        EncryptPreference reopened = new EncryptPreference(activity);
        reopened.setKey("dfu_aes_key");
        screen.addPreference(reopened);
        // Field 31 holds D9, the last two digits written before the first dialog closed.
        assertEquals("D9", keyField(reopened.onCreateDialogView(), 31).getText().toString());
    }
}
