/*
 * Shows a title and loads a page in an embedded WebView, both taken from the keyTitle and keyUrl
 * extras. With no extras or no URL, nothing loads. Close also posts true on the
 * CLOSE_INFO_ACTIVITY key before finishing.
 */
package com.quavorio.ota.activity

import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import app.core.common.util.EventBus
import com.quavorio.ota.databinding.ActivityWebBinding
import com.quavorio.ota.vm.WebVM
import com.jbl.tune.update.R

class WebActivity : BaseActivity<ActivityWebBinding, WebVM>() {

    override fun setupViews() {
        binding.imageBack.setOnClickListener {
            finish()
        }
        binding.imageClose.setOnClickListener {
            EventBus.get("CLOSE_INFO_ACTIVITY").post(true)
            finish()
        }
        binding.webView.apply {
            settings.apply {
                cacheMode = WebSettings.LOAD_DEFAULT
                domStorageEnabled = true
            }
            webViewClient = Client()
            setBackgroundColor(getColor(R.color.grey_bg2))
        }
        intent.extras?.let { bundle ->
            val title = bundle.getString("keyTitle")
            val url = bundle.getString("keyUrl")
            binding.textTitle.text = title
            url?.let {
                binding.webView.loadUrl(url)
            }
        }
    }

    override fun isBackEnabled(): Boolean = true

    @Suppress("DEPRECATION")
    class Client : WebViewClient() {
        /**
         * Loading the URL in the same view and returning true keeps link navigation inside this
         * WebView instead of handing it to another app.
         */
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            view.loadUrl(url)
            return true
        }
    }
}
