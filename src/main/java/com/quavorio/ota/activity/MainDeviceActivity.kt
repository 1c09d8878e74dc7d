/*
 * Shows the headset currently connected over Bluetooth, with its battery level and firmware
 * status, and opens the info or firmware-update screen on tap. A device arrives either through the
 * DeviceCallback set on BluetoothHolder or through a connection broadcast, and onDeviceSelected
 * stores it in the view model. The connectedDevice observer then starts a ConnectionManager
 * connection, the manager's listener posts otaDeviceInfo, and that observer draws the battery bar
 * and picks one of three firmware layouts. The listener writes the upToDate flag that the observer
 * reads. teardown undoes what setupObservers registered.
 */
package com.quavorio.ota.activity

import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.LayerDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View

import app.core.common.util.styledText
import app.core.common.util.TextViews

import app.core.AppLog
import app.firmware.util.VersionFormatter
import app.bluetooth.a2dp.BluetoothHolder
import app.bluetooth.a2dp.DeviceCallback
import dfu.controller.ConnectionListener
import dfu.controller.ConnectionManager
import app.bluetooth.device.HeadsetDevice
import app.bluetooth.device.Tune125Device
import app.bluetooth.device.Tune215Device

import com.quavorio.ota.databinding.ActivityMainDeviceBinding
import com.quavorio.ota.vm.MainDeviceVM
import com.jbl.tune.update.R

class MainDeviceActivity : BaseActivity<ActivityMainDeviceBinding, MainDeviceVM>(), DeviceCallback {

    /**
     * Created on first use in setupObservers and unregistered in teardown.
     */
    private val receiver by lazy { BluetoothStateReceiver() }
    /**
     * Fetched on first use, which adds connectionListener once per activity instance; teardown
     * removes it again. Being lazy, it also runs only after connectionListener, declared below,
     * has been initialized.
     */
    private val connectionManager: ConnectionManager by lazy {
        ConnectionManager.getInstance(this@MainDeviceActivity).apply {
            stateListeners.add(connectionListener)
        }
    }
    /**
     * Written by connectionListener and read by the otaDeviceInfo observer when a posted value is
     * delivered, so the observer sees the flag as it stands at delivery.
     */
    private var upToDate = false
    /**
     * Uses postValue and runOnUiThread, so it does not depend on the thread ConnectionManager
     * calls it on.
     */
    private val connectionListener = object : ConnectionListener() {
        override fun onStateChanged(result: Int) {
            AppLog.log(String.format(">>>>>> error= 0x%04X", result))
            // Every result first clears the up-to-date flag. Only result 2 sets it again before the
            // info is posted.
            upToDate = false
            // 2: the device already runs the latest firmware
            if (result == 2) {
                upToDate = true
                viewModel.otaDeviceInfo.postValue(connectionManager.otaDeviceInfo)
            } else if (result == 1) {
                // Result 1 posts the same info with upToDate left false, so the observer shows the
                // current version and, battery permitting, the update offer. Any other result
                // posts nothing.
                viewModel.otaDeviceInfo.postValue(connectionManager.otaDeviceInfo)
            }
        }

        override fun onStateSet(state: Int) {
            AppLog.log(String.format(">>>>>> state= 0x%04X", state))
            // State 3 refreshes the display as not up to date. State 4 clears the device views on
            // the UI thread because resetUpgradeViews calls setValue and touches views. Other
            // states are ignored.
            when (state) {
                3 -> {
                    upToDate = false
                    viewModel.otaDeviceInfo.postValue(connectionManager.otaDeviceInfo)
                }
                4 ->
                    runOnUiThread { this@MainDeviceActivity.resetUpgradeViews() }
            }
        }
    }

    /**
     * Starting the search last means a device reported during the search already finds every
     * observer attached.
     */
    override fun setupObservers() {
        BluetoothHolder.deviceListener = this
        // Adapter on/off changes and profile connect/disconnect changes both come through the one
        // receiver.
        registerReceiver(receiver, IntentFilter().apply {
            addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
        })
        binding.imageInfo.setOnClickListener(NavClickListener(0, this))
        binding.layoutDevice.textUpgradeVersion.setOnClickListener(NavClickListener(1, this))
        viewModel.hasDevice.observe(this) {
            binding.layoutNoDeviceFound.root.visibility = if (it) View.GONE else View.VISIBLE
            binding.layoutDevice.root.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.connectedDevice.observe(this) {
            binding.layoutDevice.imageDevice.setImageResource(it.imageResId)
            binding.layoutDevice.textDeviceName.text = it.name
            // Each value set, even the same device again, calls connect for the remote device with
            // that address.
            connectionManager.connect(BluetoothHolder.bluetoothAdapter.getRemoteDevice(it.address))
        }
        viewModel.otaDeviceInfo.observe(this) {
            binding.layoutDevice.progressBattery.progress = it.batteryLevel
            binding.layoutDevice.textProgress.text = getString(R.string.battery_progress_666, it.batteryLevel)
            // Plain integer compare: 49 counts as low battery and 50 does not.
            val lowBattery = it.batteryLevel < 50
            val layerDrawable = binding.layoutDevice.progressBattery.progressDrawable as LayerDrawable
            (layerDrawable.getDrawable(1) as ClipDrawable).apply {
                setBounds(bounds)
                setTint(getColor(if (lowBattery) R.color.battery_red else R.color.battery_green))
            }
            // Three layouts. Up to date: grey text, no icon, no description, tap disabled. Low
            // battery: current version, red warning, tap disabled. Otherwise: current version with
            // update icon, new-version description, tap enabled.
            if (upToDate) {
                val fullText = getString(R.string.firmware_up_to_date_666, VersionFormatter.format(2, connectionManager.otaDeviceInfo.patchVersion, 3))
                binding.layoutDevice.textUpgradeVersion.text = styledText(
                    fullText,
                    getString(R.string.key_firmware_up_to_date),
                    applicationContext.getColor(R.color.grey2),
                    resources.getDimensionPixelSize(R.dimen.ts_20),
                    resources.getResourceName(R.font.open_sans_semibold)
                )
                // The same views are reused across renders, so an update icon from an earlier
                // state is cleared here.
                binding.layoutDevice.textUpgradeVersion.setCompoundDrawables(null, null, null, null)
                binding.layoutDevice.textUpgradeDesc.visibility = View.GONE
                binding.layoutDevice.textUpgradeVersion.isEnabled = false
            } else {
                // Below 50% battery the update entry is disabled and a red warning is shown.
                if (lowBattery) {
                    val fullText = getString(R.string.firmware_current_version_666, VersionFormatter.format(2, connectionManager.otaDeviceInfo.patchVersion, 3))
                    binding.layoutDevice.textUpgradeVersion.text = styledText(
                        fullText,
                        getString(R.string.key_firmware_current_version),
                        applicationContext.getColor(R.color.orange),
                        resources.getDimensionPixelSize(R.dimen.ts_20),
                        resources.getResourceName(R.font.open_sans_semibold)
                    )
                    binding.layoutDevice.textUpgradeDesc.visibility = View.VISIBLE
                    binding.layoutDevice.textUpgradeDesc.setTextColor(getColor(R.color.red))
                    // A "***" marker in the warning string, if present, is drawn as the warning
                    // icon. Without it, the text is shown unchanged.
                    binding.layoutDevice.textUpgradeDesc.text = buildImageSpannable(getString(R.string.low_battery_desc), "***", R.drawable.warning)
                    binding.layoutDevice.textUpgradeVersion.isEnabled = false
                } else {
                    val fullText = getString(R.string.firmware_current_version_666, VersionFormatter.format(2, connectionManager.otaDeviceInfo.patchVersion, 3))
                    binding.layoutDevice.textUpgradeVersion.text = styledText(
                        fullText,
                        getString(R.string.key_firmware_current_version),
                        applicationContext.getColor(R.color.orange),
                        resources.getDimensionPixelSize(R.dimen.ts_20),
                        resources.getResourceName(R.font.open_sans_semibold)
                    )
                    TextViews.setCompoundDrawable(
                        binding.layoutDevice.textUpgradeVersion,
                        R.drawable.update,
                        44, 3
                    )
                    // The key string is searched for in the full text, and if it is found, only
                    // that part is drawn in orange at ts_16.
                    val newVersionText = getString(R.string.firmware_new_version_666, viewModel.connectedDevice.value?.firmwareVersion)
                    val newVersionKey = getString(R.string.key_firmware_new_version_666, viewModel.connectedDevice.value?.firmwareVersion)
                    binding.layoutDevice.textUpgradeDesc.setTextColor(getColor(R.color.grey3))
                    binding.layoutDevice.textUpgradeDesc.text = buildSizedSpannable(newVersionText, newVersionKey, applicationContext.getColor(R.color.orange), resources.getDimensionPixelSize(R.dimen.ts_16))
                    binding.layoutDevice.textUpgradeDesc.visibility = View.VISIBLE
                    binding.layoutDevice.textUpgradeVersion.isEnabled = true
                }
            }
        }
        viewModel.searchDevice(this)
    }

    /**
     * Called from BluetoothHolder and from the receiver. hasDevice is set first to show the device
     * layout, then connectedDevice triggers the connection.
     */
    override fun onDeviceSelected(device: HeadsetDevice) {
        viewModel.hasDevice.value = true
        viewModel.connectedDevice.value = device
    }

    /**
     * The listener is removed before setState(256) and the disconnect, so any callbacks they cause
     * no longer reach this activity.
     */
    override fun teardown() {
        BluetoothHolder.deviceListener = null
        unregisterReceiver(receiver)
        connectionManager.stateListeners.remove(connectionListener)
        connectionManager.setState(256)
        connectionManager.getDfuHelper().disconnect()
    }

    override fun allowBackNavigation() = true

    /**
     * Hides the device layout through hasDevice and blanks both texts and their icons. It uses
     * setValue, so it has to run on the main thread.
     */
    private fun resetUpgradeViews() {
        viewModel.hasDevice.value = false
        binding.layoutDevice.textUpgradeVersion.text = ""
        binding.layoutDevice.textUpgradeVersion.setCompoundDrawables(null, null, null, null)
        binding.layoutDevice.textUpgradeDesc.text = ""
        binding.layoutDevice.textUpgradeDesc.setCompoundDrawables(null, null, null, null)
    }

    // Replaces the first occurrence of key in text with the given drawable.
    private fun buildImageSpannable(text: String, key: String, drawableRes: Int): SpannableStringBuilder {
        // Empty text gives an empty builder, and an empty or missing key gives the text without
        // spans. Example: text "Low ***" with key "***" gives index 4 and an icon span over 4 to
        // 7.
        if (TextUtils.isEmpty(text)) return SpannableStringBuilder("")
        if (TextUtils.isEmpty(key)) return SpannableStringBuilder(text)
        val index = text.indexOf(key)
        if (index < 0) return SpannableStringBuilder(text)
        return SpannableStringBuilder(text).apply {
            setSpan(ImageSpan(this@MainDeviceActivity, drawableRes), index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    // Gives the first occurrence of key in text its own size and color.
    private fun buildSizedSpannable(text: String, key: String, color: Int, size: Int): SpannableStringBuilder {
        if (TextUtils.isEmpty(text)) return SpannableStringBuilder("")
        if (TextUtils.isEmpty(key)) return SpannableStringBuilder(text)
        // Same guards as buildImageSpannable. Both spans cover one range, so key "v2" in "New v2"
        // gets size and color over 4 to 6.
        val index = text.indexOf(key)
        if (index < 0) return SpannableStringBuilder(text)
        return SpannableStringBuilder(text).apply {
            setSpan(AbsoluteSizeSpan(size), index, key.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            setSpan(ForegroundColorSpan(color), index, key.length + index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    /**
     * 0 opens InfoActivity and 1 opens FirmwareUpdateActivity. The clicked view itself is ignored.
     */
    private class NavClickListener(private val target: Int, private val activity: Activity) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (target) {
                0 -> activity.startActivity(Intent(activity, InfoActivity::class.java))
                1 -> activity.startActivity(Intent(activity, FirmwareUpdateActivity::class.java))
                else -> throw NullPointerException()
            }
        }
    }

    /**
     * Inner, so it can call onDeviceSelected and resetUpgradeViews on this activity. A null intent
     * is ignored.
     */
    inner class BluetoothStateReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            intent ?: return
            when (intent.action) {
                // A missing connection-state extra defaults to disconnected, which clears the
                // views.
                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED)) {
                    BluetoothAdapter.STATE_CONNECTED -> {
                        // A connect broadcast without a device extra is dropped.
                        val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE) ?: return
                        val name: String? = device.name
                        val address: String = device.address
                        // Only the two known device names map to a device type. Any other name,
                        // including null, yields null and selects nothing.
                        when (name) {
                            "JBL TUNE215BT" -> Tune215Device(address)
                            "JBL TUNE125BT" -> Tune125Device(address)
                            else -> null
                        }?.let { onDeviceSelected(it) }
                    }
                    BluetoothAdapter.STATE_DISCONNECTED ->
                        this@MainDeviceActivity.resetUpgradeViews()
                }
                // Only the adapter turning off clears the views. A missing state extra defaults to
                // ERROR, which matches no branch.
                BluetoothAdapter.ACTION_STATE_CHANGED -> when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) {
                    BluetoothAdapter.STATE_OFF ->
                        this@MainDeviceActivity.resetUpgradeViews()
                }
            }
        }
    }
}
