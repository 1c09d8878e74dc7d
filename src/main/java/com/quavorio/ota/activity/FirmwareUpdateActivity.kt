package com.quavorio.ota.activity

import android.content.Intent
import android.os.SystemClock

import app.firmware.ui.TextAnimator
import app.prefs.PeriodicTicker
import dfu.controller.ConnectionListener
import dfu.controller.ConnectionManager
import dfu.controller.DfuProgressListener

import com.quavorio.ota.databinding.ActivityFirmwareUpdateBinding
import com.quavorio.ota.vm.FirmwareUpdateVM
import com.jbl.tune.update.R

/**
 * Sends the checked image to the headset through ConnectionManager and shows ring, percent and
 * time remaining. The result screen opens when the headset runs the new firmware (success) or
 * drops the link (failure).
 */
class FirmwareUpdateActivity : BaseActivity<ActivityFirmwareUpdateBinding, FirmwareUpdateVM>() {

    /** The "updating" text frames, shown in turn by TextAnimator. */
    val frames = intArrayOf(R.string.updating_animation1, R.string.updating_animation2, R.string.updating_animation3)
    private val ticker = PeriodicTicker(500)
    private val connectionManager by lazy { ConnectionManager.getInstance(this) }
    private var startMillis = 0L

    private val progressListener = object : DfuProgressListener() {
        override fun onProgress(progress: Int, multipleImageCount: Int) {
            // Views are changed only on the UI thread.
            runOnUiThread {
                binding.updateProgress.setProgress(progress)
                binding.textProgress.text = getString(R.string.battery_progress_666, progress)
                // The time so far, scaled to the part still to send.
                val elapsed = SystemClock.elapsedRealtime() - startMillis
                // Whole seconds; maxOf(1, progress) avoids dividing by zero at 0 %. Example: 30 s
                // gone at 25 % gives 30000 * 75 / 25 / 1000 = 90.
                binding.textTimeRemain.text = getString(R.string.update_remain_666, elapsed * (100 - progress) / maxOf(1, progress) / 1000)
            }
        }
    }

    private val stateListener = object : ConnectionListener() {
        // 2: checked again after the update, the headset is up to date.
        override fun onStateChanged(state: Int) {
            // Every state change ends the screen; any value other than 2 shows failure.
            runOnUiThread { showResult(state == 2) }
        }

        // 4: the headset dropped the link, as it does when it refuses an image.
        override fun onStateSet(state: Int) {
            if (state == 4) runOnUiThread { showResult(false) }
        }
    }

    override fun setupViews() {
        binding.imageInfo.setOnClickListener { startActivity(Intent(this, InfoActivity::class.java)) }
        ticker.callback = TextAnimator(this)
        ticker.start()
        // Listeners go in before startOta so no early callback is missed.
        connectionManager.stateListeners.add(stateListener)
        connectionManager.progressListeners.add(progressListener)
        startMillis = SystemClock.elapsedRealtime()
        // A transfer that does not start goes straight to the failure screen.
        if (!connectionManager.startOta()) showResult(false)
    }

    override fun teardown() {
        ticker.stop()
        connectionManager.stateListeners.remove(stateListener)
        // Removed so the manager no longer calls back into a destroyed screen.
        connectionManager.progressListeners.remove(progressListener)
    }

    private fun showResult(success: Boolean) {
        // The first result wins; callbacks after finish() do nothing.
        if (isFinishing) return
        startActivity(Intent(this, FirmwareUpdateResultActivity::class.java).putExtra("isFirmwareSuccess", success))
        finish()
    }
}
