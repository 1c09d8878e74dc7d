/*
 * Shows a help tip in which the part matching a second string resource becomes a tappable span
 * that opens a website in an external viewer. Back just closes the screen. Close also posts true
 * on the CLOSE_INFO_ACTIVITY event key so any subscriber to that key receives it, then finishes.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import app.core.common.util.EventBus
import com.quavorio.ota.databinding.ActivityNeedMoreHelpBinding
import com.quavorio.ota.vm.NeedMoreHelpVM
import com.jbl.tune.update.R
import app.core.common.util.ColorClickableSpan

class NeedMoreHelpActivity : BaseActivity<ActivityNeedMoreHelpBinding, NeedMoreHelpVM>() {

    override fun setupViews() {
        binding.imageBack.setOnClickListener {
            finish()
        }
        binding.imageClose.setOnClickListener {
            EventBus.get("CLOSE_INFO_ACTIVITY").post(true)
            finish()
        }
        val fullText = getString(R.string.need_help_tips2)
        val linkText = getString(R.string.jbl_com)
        val openWebsite = View.OnClickListener {
            startActivity(Intent().apply {
                action = Intent.ACTION_VIEW
                data = Uri.parse("https://www.brand.example/")
            })
        }
        // Only the part of the tip that matches the link text becomes clickable
        val builder = when {
            // An empty tip gives empty text. An empty or absent link text leaves the tip plain
            // rather than spanning a zero-length or negative range.
            TextUtils.isEmpty(fullText) -> SpannableStringBuilder("")
            TextUtils.isEmpty(linkText) -> SpannableStringBuilder(fullText)
            else -> {
                // For a tip "See site now" and link "site", start is 4 and the span covers indices
                // 4 up to 8, exclusive.
                val start = fullText.indexOf(linkText)
                if (start < 0) {
                    SpannableStringBuilder(fullText)
                } else {
                    SpannableStringBuilder(fullText).apply {
                        setSpan(
                            ColorClickableSpan(openWebsite, this@NeedMoreHelpActivity, R.color.grey2),
                            start,
                            start + linkText.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
        }
        binding.textNeedHelpTips2.text = builder
        // Without LinkMovementMethod the clickable span would not receive taps. The transparent
        // highlight hides the tint otherwise shown while the span is pressed.
        binding.textNeedHelpTips2.movementMethod = LinkMovementMethod.getInstance()
        binding.textNeedHelpTips2.highlightColor = Color.TRANSPARENT
    }

    override fun isBackEnabled(): Boolean = true
}
