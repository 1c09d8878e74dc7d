/*
 * Shows bundled HTML help pages in a WebView, choosing the asset folder from the device language.
 * A static block builds BASE_URL once, when the class loads. onCreate then appends the page named
 * by the "url" extra (index.html by default) and loads it, or restores the WebView's saved state
 * when the activity is recreated. Links open inside the same WebView, the toolbar title follows
 * each page's title, and the back key walks the page history before leaving the activity.
 */
package com.realsil.sdk.support.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.widget.Toolbar;

import com.realsil.sdk.support.R;
import com.realsil.sdk.support.base.BaseActivity;
import app.info.HelpBackClickListener;
import com.realsil.sdk.support.language.LanguageConfig;

import common.app.util.text.StringBuilders;

import java.util.Locale;

public final class HelpActivity extends BaseActivity {
    public Toolbar toolbar;
    public WebView webView;
    public static final String BASE_URL;

    static {
        StringBuilder sb = StringBuilders.builder("file:///android_asset/html-");
        Locale locale = Locale.getDefault();
        String language;
        if (locale == null) {
            language = "en";
        } else {
            language = locale.getLanguage();
            if (Locale.SIMPLIFIED_CHINESE.getLanguage().equals(language)) {
                StringBuilder languageWithRegion = StringBuilders.concat(language, "-r");
                Locale defaultLocale = Locale.getDefault();
                languageWithRegion.append(defaultLocale == null ? "US" : defaultLocale.getCountry());
                language = languageWithRegion.toString();
            }
        }
        sb.append(LanguageConfig.SUPPORTED_LANGUAGES.contains(language) ? language : "en").append('/');
        BASE_URL = sb.toString();
    }

    /**
     * Page path relative to BASE_URL; the "url" extra replaces it when one is present.
     */
    public String pageName = "index.html";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rtk_activity_help);
        Intent intent = getIntent();
        if (intent != null) {
            String url = intent.getStringExtra("url");
            if (url != null) {
                pageName = url;
            }
        }
        toolbar = findViewById(R.id.toolbar_actionbar);
        toolbar.setTitle(R.string.rtk_title_loading);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new HelpBackClickListener(this));
        webView = findViewById(R.id.help_contents);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading here and returning true keeps every followed link inside this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                if (!TextUtils.isEmpty(title)) {
                    toolbar.setTitle(title);
                } else {
                    toolbar.setTitle(R.string.rtk_title_help);
                }
            }
        });
        // On recreation the saved back/forward history is restored instead of reloading the start
        // page; this pairs with saveState in onSaveInstanceState.
        if (savedInstanceState == null) {
            webView.loadUrl(BASE_URL + pageName);
        } else {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView history, and the default handling runs only when
        // there is no earlier page.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        webView.saveState(outState);
    }
}
