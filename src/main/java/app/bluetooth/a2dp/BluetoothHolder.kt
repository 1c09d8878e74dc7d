/*
 * Receives the A2DP profile proxy, keeps it in this shared singleton and passes a matched headset
 * to the registered DeviceCallback. deviceListener is read only when the proxy connects, so a
 * listener set later misses that report. bluetoothAdapter must be set before any disconnect
 * arrives, because the disconnect closes the proxy through it.
 */
package app.bluetooth.a2dp

import android.bluetooth.BluetoothA2dp
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothProfile
import app.bluetooth.device.HeadsetDevice
import app.bluetooth.device.Tune125Device
import app.bluetooth.device.Tune215Device

object BluetoothHolder : BluetoothProfile.ServiceListener {
    var connectedA2dp: BluetoothA2dp? = null
    var deviceListener: DeviceCallback? = null
    lateinit var bluetoothAdapter: BluetoothAdapter

    override fun onServiceConnected(profile: Int, proxy: BluetoothProfile?) {
        connectedA2dp = proxy as BluetoothA2dp?
        proxy?.connectedDevices?.let { devices ->
            if (devices.isNotEmpty()) {
                // Only the first connected device of a supported model is reported
                for (device in devices) {
                    val deviceName: String? = device.name
                    val deviceAddress: String = device.address
                    // A name with no mapping, including a null name, yields null and the loop
                    // moves on; when no device matches, the callback is not called.
                    val matchedDevice: HeadsetDevice? = when (deviceName) {
                        "JBL TUNE125BT" -> Tune125Device(deviceAddress)
                        "JBL TUNE215BT" -> Tune215Device(deviceAddress)
                        else -> null
                    }
                    if (matchedDevice != null) {
                        deviceListener?.onDeviceSelected(matchedDevice)
                        break
                    }
                }
            }
        }
    }

    override fun onServiceDisconnected(profile: Int) {
        bluetoothAdapter.closeProfileProxy(BluetoothProfile.A2DP, connectedA2dp)
        connectedA2dp = null
    }
}
