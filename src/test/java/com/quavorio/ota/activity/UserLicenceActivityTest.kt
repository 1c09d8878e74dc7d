/*
 * Checks that the licence screen's start button is enabled only while both the EULA and privacy
 * boxes are ticked, and that the EULA text opens WebActivity with its title and file. Pressing
 * start stores firstEnterApp false, moves on to BluetoothPermissionActivity and finishes the
 * screen.
 */
package com.quavorio.ota.activity

import android.view.View
import app.bluetooth.a2dp.BluetoothHolder
import app.prefs.AppPrefs
import com.jbl.tune.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class UserLicenceActivityTest {

    @Test
    fun startFollowsBothBoxesAndStoresThatTheFirstRunIsDone() {
        // The adapter is off, and start is expected to open BluetoothPermissionActivity.
        shadowOf(BluetoothHolder.bluetoothAdapter).setEnabled(false)
        val licence = Robolectric.buildActivity(UserLicenceActivity::class.java).setup().get()
        val start = licence.requireViewById<View>(R.id.btn_start)
        val eula = licence.requireViewById<View>(R.id.check_user_licence)
        val privacy = licence.requireViewById<View>(R.id.check_privacy_statement)
        // Start begins disabled, and ticking only one box is not enough to enable it.
        assertFalse(start.isEnabled)
        eula.performClick()
        assertFalse(start.isEnabled)
        privacy.performClick()
        assertTrue(start.isEnabled)
        // Unticking either box disables start again. Ticking the EULA once more leaves both boxes
        // ticked for the final click.
        eula.performClick()
        assertFalse(start.isEnabled)
        eula.performClick()

        licence.requireViewById<View>(R.id.text_user_licence).performClick()
        val page = shadowOf(licence).nextStartedActivity
        assertEquals(WebActivity::class.java.name, page.component?.className)
        assertEquals("End User Licence Agreement", page.getStringExtra("keyTitle"))
        assertTrue(page.getStringExtra("keyUrl")!!.endsWith("EULA_Headphone_Android.txt"))

        start.performClick()
        // The read uses true as the default, so getting false proves that start wrote the flag.
        assertFalse(AppPrefs.prefs.getBoolean("firstEnterApp", true))
        assertEquals(
            BluetoothPermissionActivity::class.java.name,
            shadowOf(licence).nextStartedActivity.component?.className
        )
        assertTrue(licence.isFinishing)
    }
}
