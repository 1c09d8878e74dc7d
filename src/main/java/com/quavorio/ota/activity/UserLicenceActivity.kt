/*
 * Gates app entry behind two consent checkboxes. Each listener records its own state and
 * recomputes whether the start button is enabled, which happens only when both boxes are checked.
 * The underlined links open the licence or privacy text in WebActivity. Start clears
 * firstEnterApp, so later launches skip the splash video and this screen, then routes by Bluetooth
 * adapter state.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.graphics.Paint
import com.quavorio.ota.databinding.ActivityUserLicenceBinding
import com.quavorio.ota.vm.UserLicenceVM
import com.jbl.tune.update.R
import app.bluetooth.a2dp.BluetoothHolder
import app.prefs.AppPrefs

class UserLicenceActivity : BaseActivity<ActivityUserLicenceBinding, UserLicenceVM>() {

    private var eulaAccepted = false
    private var privacyAccepted = false

    override fun setupViews() {
        binding.checkUserLicence.setOnCheckedChangeListener { _, isChecked ->
            eulaAccepted = isChecked
            // The fresh isChecked is passed directly, alongside the other stored flag, so the
            // order of the field write and the call does not matter.
            updateStartButton(isChecked, privacyAccepted)
        }
        binding.checkPrivacyStatement.setOnCheckedChangeListener { _, isChecked ->
            privacyAccepted = isChecked
            updateStartButton(eulaAccepted, isChecked)
        }

        // Underline is added to the existing paint flags, so anti-aliasing stays.
        binding.textUserLicence.paint.flags = binding.textUserLicence.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textUserLicence.setOnClickListener {
            startWebActivity(
                getString(R.string.eula_title),
                "https://storage.vendor.example/LegalFiles/Android/EULA_Headphone_Android.txt"
            )
        }
        binding.textPrivacyStatement.paint.flags = binding.textPrivacyStatement.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        binding.textPrivacyStatement.setOnClickListener {
            startWebActivity(
                getString(R.string.privacy_title),
                "https://storage.vendor.example/LegalFiles/Android/PrivacyPolicy.txt"
            )
        }

        binding.btnStart.setOnClickListener {
            // apply writes asynchronously: the flag is set in memory before finish but may reach
            // disk later.
            AppPrefs.prefs.edit().putBoolean("firstEnterApp", false).apply()
            if (BluetoothHolder.bluetoothAdapter.isEnabled) {
                startActivity(Intent(this, MainDeviceActivity::class.java))
            } else {
                startActivity(Intent(this, BluetoothPermissionActivity::class.java))
            }
            finish()
        }
    }

    private fun startWebActivity(title: String, url: String) {
        startActivity(
            Intent(this, WebActivity::class.java).apply {
                // These extra keys must match the ones WebActivity reads.
                putExtra("keyTitle", title)
                putExtra("keyUrl", url)
            }
        )
    }

    private fun updateStartButton(eula: Boolean, privacy: Boolean) {
        binding.btnStart.isEnabled = eula && privacy
    }
}
