/*
 * Shows the result of a firmware update, read from the "isFirmwareSuccess" extra, by showing one
 * of two paired title and description views and restyling the single action button to match. Both
 * the info icon and the action button hand their clicks to ResultButtonClickListener, which gets
 * this activity as its screen. Code 0 opens the info screen and code 1 finishes this one.
 */
package com.quavorio.ota.activity

import android.view.View

import com.quavorio.ota.databinding.ActivityFirmwareUpdateResultBinding
import com.quavorio.ota.vm.FirmwareUpdateResultVM
import com.jbl.tune.update.R

class FirmwareUpdateResultActivity :
    BaseActivity<ActivityFirmwareUpdateResultBinding, FirmwareUpdateResultVM>() {

    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun setupViews() {
        val extras = intent.extras
        // With no extras, nothing is bound: neither listener is attached and the views keep their
        // layout defaults.
        if (extras != null) {
            mViewBinding.imageInfo.setOnClickListener(ResultButtonClickListener(0, this))
            // getBoolean returns false for a missing key, so extras without this flag show the
            // failure state.
            val success = extras.getBoolean("isFirmwareSuccess")
            if (success) {
                mViewBinding.firmwareSuccess.visibility = View.VISIBLE
                mViewBinding.firmwareFailed.visibility = View.GONE
                mViewBinding.firmwareSuccessDesc.visibility = View.VISIBLE
                mViewBinding.firmwareFailedDesc.visibility = View.GONE
                mViewBinding.btnDone.text = getString(R.string.done)
                mViewBinding.btnDone.setTextColor(getColor(R.color.white))
                mViewBinding.btnDone.setBackgroundResource(R.drawable.shape_firmware_result_btn_done)
            } else {
                mViewBinding.firmwareSuccess.visibility = View.GONE
                mViewBinding.firmwareFailed.visibility = View.VISIBLE
                mViewBinding.firmwareSuccessDesc.visibility = View.GONE
                mViewBinding.firmwareFailedDesc.visibility = View.VISIBLE
                // The button reads "reconnect" on failure, but its listener is still code 1, so it
                // only closes the screen, just as "done" does.
                mViewBinding.btnDone.text = getString(R.string.reconnect)
                mViewBinding.btnDone.setTextColor(getColor(R.color.orange))
                mViewBinding.btnDone.setBackgroundResource(R.drawable.shape_bluetooth)
            }
            mViewBinding.btnDone.setOnClickListener(ResultButtonClickListener(1, this))
        }
    }
}
