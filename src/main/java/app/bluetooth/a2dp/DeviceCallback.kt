/*
 * Receives the supported headset that BluetoothHolder picked from the connected A2DP devices.
 */
package app.bluetooth.a2dp

import app.bluetooth.device.HeadsetDevice

interface DeviceCallback {
    fun onDeviceSelected(device: HeadsetDevice)
}
