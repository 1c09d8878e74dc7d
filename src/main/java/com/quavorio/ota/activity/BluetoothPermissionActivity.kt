/*
 * The button asks for BLUETOOTH_CONNECT where the platform needs it, then asks the system to
 * enable the adapter. A broadcast receiver turns each ACTION_STATE_CHANGED into the view model's
 * bluetoothOn flag, and the observer of that flag opens MainDeviceActivity and closes this screen.
 * The receiver is registered in setupObservers and unregistered in teardown, which BaseActivity
 * calls from onDestroy.
 */
package com.quavorio.ota.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.contract.ActivityResultContracts
import com.quavorio.ota.databinding.ActivityBluetoothPermissionBinding
import com.quavorio.ota.vm.BluetoothPermissionVM

/**
 * Asks to turn Bluetooth on (with the connect permission first on Android 12 and later) and goes
 * on to the device screen once the adapter reports it is on.
 */
class BluetoothPermissionActivity :
    BaseActivity<ActivityBluetoothPermissionBinding, BluetoothPermissionVM>() {

    /**
     * Registered as a field initializer, so it exists before the activity starts, as the result
     * API requires. A denied permission leaves the screen as it is.
     */
    private val permissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) requestEnable()
        }

    private val stateReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // With ERROR as the fallback, a missing extra never counts as on, and the turning-on
            // and turning-off states also set the flag to false.
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            viewModel.bluetoothOn.value = state == BluetoothAdapter.STATE_ON
        }
    }

    override fun setupViews() {
        binding.btnBluetooth.setOnClickListener {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                checkSelfPermission(Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED
            ) {
                permissionRequest.launch(Manifest.permission.BLUETOOTH_CONNECT)
            } else {
                requestEnable()
            }
        }
    }

    override fun setupObservers() {
        registerReceiver(stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED))
        viewModel.bluetoothOn.observe(this) { on ->
            if (on) {
                startActivity(Intent(this, MainDeviceActivity::class.java))
                finish()
            }
        }
    }

    override fun teardown() {
        unregisterReceiver(stateReceiver)
    }

    private fun requestEnable() {
        startActivity(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE))
    }
}
