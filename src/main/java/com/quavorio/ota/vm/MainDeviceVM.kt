/*
 * Keeps lazily created observable holders for device presence, the connected headset and its OTA
 * info, and asks the adapter for an A2DP profile proxy when searching.
 */
package com.quavorio.ota.vm

import android.bluetooth.BluetoothProfile
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.bluetooth.a2dp.BluetoothHolder
import app.bluetooth.device.HeadsetDevice
import app.firmware.model.OtaDeviceInfo

class MainDeviceVM : ViewModel() {

    // 是否有设备
    val hasDevice by lazy { MutableLiveData<Boolean>() }

    val connectedDevice by lazy { MutableLiveData<HeadsetDevice>() }

    val otaDeviceInfo by lazy { MutableLiveData<OtaDeviceInfo>() }

    fun searchDevice(context: Context) {
        // With the adapter off, nothing is requested; the proxy arrives asynchronously through the
        // listener, and no holder here is set by this class.
        if (BluetoothHolder.bluetoothAdapter.isEnabled) {
            BluetoothHolder.bluetoothAdapter.getProfileProxy(
                context,
                // BluetoothHolder receives the A2DP profile proxy callback
                BluetoothHolder,
                BluetoothProfile.A2DP
            )
        }
    }
}
