/*
 * Drives the Bluetooth permission screen along the path where Bluetooth starts off. With the
 * connect permission granted, tapping the Bluetooth button asks the system to enable the adapter.
 * A later state-changed broadcast reporting STATE_ON then sends the screen on to
 * MainDeviceActivity and finishes it.
 */
package com.quavorio.ota.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Intent
import android.os.Looper
import android.view.View
import app.bluetooth.a2dp.BluetoothHolder
import com.jbl.tune.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BluetoothPermissionActivityTest {

    @Test
    fun bluetoothOffThenOnReachesTheDeviceScreen() {
        shadowOf(BluetoothHolder.bluetoothAdapter).setEnabled(false)
        val screen = Robolectric.buildActivity(BluetoothPermissionActivity::class.java).setup().get()
        // The permission is granted after setup and before the tap, so the click is exercised only
        // with BLUETOOTH_CONNECT already held.
        shadowOf(screen.application).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT)
        screen.requireViewById<View>(R.id.btn_bluetooth).performClick()
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(screen).nextStartedActivity.action)

        // the host turns Bluetooth on and says so
        shadowOf(BluetoothHolder.bluetoothAdapter).setEnabled(true)
        // The adapter is enabled first so that anything reading its state after the broadcast
        // agrees with the STATE_ON extra.
        screen.sendBroadcast(
            Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON)
        )
        // The broadcast is handled through the main looper, so it has to be idled before the next
        // started activity is checked.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            MainDeviceActivity::class.java.name,
            shadowOf(screen).nextStartedActivity.component?.className
        )
        assertTrue(screen.isFinishing)
    }
}
