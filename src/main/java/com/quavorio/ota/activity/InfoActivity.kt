/*
 * Builds the info screen, which holds the app version, help and brand links, legal texts, licences
 * and language choice. Every text entry shares one onClick that routes by view id. The two web
 * links go to an outside browser through ACTION_VIEW. EULA and privacy open WebActivity with a
 * title and a text URL as extras. Licences open LocalActivity under a fixed action, and language
 * opens SwitchLanguageActivity. The screen also closes itself when the "CLOSE_INFO_ACTIVITY" bus
 * event is posted.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.net.Uri
import android.view.View

import app.core.common.util.EventBus
import androidx.lifecycle.Observer

import com.quavorio.ota.databinding.ActivityInfoBinding
import com.quavorio.ota.vm.InfoVM
import com.realsil.sdk.support.ui.LocalActivity
import com.jbl.tune.update.R

class InfoActivity : BaseActivity<ActivityInfoBinding, InfoVM>(),
    View.OnClickListener {
    override fun isBackEnabled(): Boolean {
        return true
    }

    override fun setupViews() {
        // The version shown is a fixed literal passed into the format string, not read from the
        // installed package.
        mViewBinding.textAppVersion.text = getString(R.string.app_version_666, "1.0.0")
        // The back icon finishes the screen directly and does not pass through onClick.
        mViewBinding.imageBack.setOnClickListener {
            finish()
        }
        mViewBinding.textNeedHelp.setOnClickListener(this)
        mViewBinding.textJbl.setOnClickListener(this)
        mViewBinding.textOpenSourceLicenses.setOnClickListener(this)
        mViewBinding.textEula.setOnClickListener(this)
        mViewBinding.textPrivacyStatement.setOnClickListener(this)
        mViewBinding.textLanguage.setOnClickListener(this)

        // The posted value is ignored, so any value on this channel, true or false, finishes the
        // screen; passing this as owner scopes the observation to the activity.
        EventBus.get("CLOSE_INFO_ACTIVITY", Boolean::class.java).observe(this, Observer<Boolean> {
            finish()
        })
    }

    override fun onClick(v: View?) {
        // A click with no view has no id to route on, so it is dropped.
        if (v == null) return
        when(v.id) {
            R.id.text_need_help -> {
                val url = "https://support.brand.example/"
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            R.id.text_jbl -> {
                val url = "https://www.brand.example/"
                val intent = Intent()
                intent.action = Intent.ACTION_VIEW
                intent.data = Uri.parse(url)
                startActivity(intent)
            }
            R.id.text_open_source_licenses -> {
                // The libraries registered at start, with their versions and licences.
                val intent = Intent(this, LocalActivity::class.java)
                // This action string picks the dependency list that LocalActivity shows.
                intent.action = "rtk.action.local.DEPENDENCE_INFO"
                startActivity(intent)
            }
            R.id.text_eula -> {
                val title = getString(R.string.eula_title)
                val intent = Intent(this, WebActivity::class.java)
                // Both legal entries reuse WebActivity, differing only in the title and URL passed
                // under "keyTitle" and "keyUrl".
                intent.putExtra("keyTitle", title)
                intent.putExtra("keyUrl", "https://storage.brand.example/LegalFiles/Android/EULA_Headphone_Android.txt")
                startActivity(intent)
            }
            R.id.text_privacy_statement -> {
                val title = getString(R.string.privacy_title)
                val intent = Intent(this, WebActivity::class.java)
                intent.putExtra("keyTitle", title)
                intent.putExtra("keyUrl", "https://storage.brand.example/LegalFiles/Android/PrivacyPolicy.txt")
                startActivity(intent)
            }
            R.id.text_language -> {
                val intent = Intent(this, SwitchLanguageActivity::class.java)
                startActivity(intent)
            }
        }
    }
}
