/*
 * Holds a lazily created observable flag for whether Bluetooth is on.
 */
package com.quavorio.ota.vm

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class BluetoothPermissionVM : ViewModel() {

    val bluetoothOn by lazy { MutableLiveData<Boolean>() }
}
