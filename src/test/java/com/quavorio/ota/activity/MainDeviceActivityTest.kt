/*
 * Runs the device screen against a simulated A2DP link and one shared headset object whose patch
 * version, battery level and icType the tests change between launches. Each launch through open
 * clears the ConnectionManager and DfuHelper instances, points BluetoothHolder at the Robolectric
 * adapter, and registers one connected device under the chosen name before building
 * MainDeviceActivity. The tests then read the device layout, version texts and battery text.
 * update drives the version row through FirmwareUpdateActivity to its result screen.
 */
package com.quavorio.ota.activity

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.bluetooth.a2dp.BluetoothHolder
import app.bluetooth.device.Tune215Device
import com.jbl.tune.update.R
import dfu.controller.ConnectionManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import sdk.dfu.connection.DfuHelper
import standin.StandInHeadset

@RunWith(RobolectricTestRunner::class)
class MainDeviceActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    private val adapter = (app.getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager).adapter
    /**
     * The name the app treats as supported, taken from the device class itself so the test stays
     * in step with it.
     */
    private val supported = Tune215Device("").name
    /**
     * A single headset object is shared by every open call in a test, so state written during one
     * launch, such as the version left by a finished update, is seen by the next.
     */
    private val headset = StandInHeadset()

    /** The device screen with one A2DP headset of the given name connected, after the headset answers. */
    private fun open(name: String): MainDeviceActivity {
        StandInHeadset.current = headset
        // Both instances are cleared so that nothing built for a previous screen is carried into
        // this launch.
        ConnectionManager.instance = null
        DfuHelper.instance = null
        BluetoothHolder.bluetoothAdapter = adapter
        shadowOf(adapter).setEnabled(true)
        val device = adapter.getRemoteDevice("00:11:22:33:44:55")
        shadowOf(device).setName(name)
        val a2dp = Shadow.newInstanceOf(BluetoothA2dp::class.java)
        shadowOf(a2dp).addDevice(device, BluetoothProfile.STATE_CONNECTED)
        // The adapter hands out this proxy for A2DP, so the screen finds the named device already
        // connected.
        shadowOf(adapter).setProfileProxy(BluetoothProfile.A2DP, a2dp)
        val activity = Robolectric.buildActivity(MainDeviceActivity::class.java).setup().get()
        // Runs the work posted during setup, so the returned screen already reflects the headset's
        // replies.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun MainDeviceActivity.text(id: Int) = requireViewById<TextView>(id)

    @Test
    fun showsTheSupportedHeadsetElseTheNoDeviceLayout() {
        val found = open(supported)
        assertEquals(View.VISIBLE, found.requireViewById<View>(R.id.layout_device).visibility)
        assertEquals(View.GONE, found.requireViewById<View>(R.id.layout_no_device_found).visibility)
        assertEquals(R.drawable.device_t215_large, shadowOf(found.requireViewById<ImageView>(R.id.image_device).drawable).createdFromResId)
        assertEquals(supported, found.text(R.id.text_device_name).text.toString())

        val other = open("Speaker")
        assertEquals(View.GONE, other.requireViewById<View>(R.id.layout_device).visibility)
        assertEquals(View.VISIBLE, other.requireViewById<View>(R.id.layout_no_device_found).visibility)
    }

    @Test
    fun checkShowsUpdateUpToDateOrLowBattery() {
        var screen = open(supported)
        // With the headset's initial values the battery reads 80%, and v0.0.1181.0 is older than
        // the offered v0.0.1183.0, so the version row is enabled as the update trigger.
        assertEquals("80%", screen.text(R.id.text_progress).text.toString())
        assertEquals("Current version: v0.0.1181.0", screen.text(R.id.text_upgrade_version).text.toString())
        assertEquals("New version v0.0.1183.0 available", screen.text(R.id.text_upgrade_desc).text.toString())
        assertTrue(screen.text(R.id.text_upgrade_version).isEnabled)

        // 1184 shl 12 shows as v0.0.1184.0, newer than the offered 1183. The screen therefore
        // reports up to date, hides the description and disables the row.
        headset.patchVersion = 1184 shl 12
        screen = open(supported)
        assertEquals("Up to date: v0.0.1184.0", screen.text(R.id.text_upgrade_version).text.toString())
        assertEquals(View.GONE, screen.text(R.id.text_upgrade_desc).visibility)
        assertFalse(screen.text(R.id.text_upgrade_version).isEnabled)

        // The version goes back to the old value, but at 30% battery. An update is due, yet the
        // description warns of low battery and the row stays disabled.
        headset.patchVersion = 1181 shl 12
        headset.batteryLevel = 30
        screen = open(supported)
        assertEquals(View.VISIBLE, screen.requireViewById<View>(R.id.layout_device).visibility)
        assertEquals("Current version: v0.0.1181.0", screen.text(R.id.text_upgrade_version).text.toString())
        assertTrue(screen.text(R.id.text_upgrade_desc).text.contains("Battery low"))
        assertFalse(screen.text(R.id.text_upgrade_version).isEnabled)
    }

    /** Taps the version row and runs the update screen it opens; returns the result it shows. */
    private fun update(screen: MainDeviceActivity): Boolean {
        screen.text(R.id.text_upgrade_version).performClick()
        // The intent the click started is fed by hand to a fresh FirmwareUpdateActivity, and
        // idling then lets the update run to its end.
        val updating = Robolectric.buildActivity(FirmwareUpdateActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val result = shadowOf(updating).nextStartedActivity
        assertEquals(FirmwareUpdateResultActivity::class.java.name, result.component?.className)
        assertTrue(updating.isFinishing)
        // The default is false when the extra is absent, so a result screen without the flag
        // counts as a failure.
        return result.getBooleanExtra("isFirmwareSuccess", false)
    }

    @Test
    fun updateRunsToSuccessAndAFailingImageToFailure() {
        assertTrue(update(open(supported)))
        // A successful update writes the new version, 1183 shl 12, back into the shared headset.
        assertEquals(1183 shl 12, headset.patchVersion)

        // The previous update left the headset on 1183, which would show up to date, so the old
        // version is restored first.
        headset.patchVersion = 1181 shl 12
        val screen = open(supported)
        // icType is changed after the screen has opened. The screen still offers the update, but
        // the run then ends in failure, as the false result shows.
        headset.icType = 9
        assertFalse(update(screen))
    }
}
