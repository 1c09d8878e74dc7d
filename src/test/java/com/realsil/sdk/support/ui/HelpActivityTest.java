/*
 * Checks that the help screen loads the English index page from app assets. It also checks that
 * the toolbar's navigation button steps back through WebView history before closing the screen.
 * navigationButton is shared with LocalActivityTest.
 */
package com.realsil.sdk.support.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;

import com.realsil.sdk.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class HelpActivityTest
{
    /**
     * Returns the first ImageButton child, which here is the navigation icon, and fails the test
     * when the toolbar has none.
     */
    static View navigationButton(Toolbar toolbar)
    {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                return toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    @Test
    public void loadsThePageForTheLocaleAndBackWalksHistory()
    {
        HelpActivity activity = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView webView = activity.findViewById(R.id.help_contents);
        ShadowWebView shadow = shadowOf(webView);
        // Robolectric's default locale is English, hence the html-en folder.
        assertEquals("file:///android_asset/html-en/index.html", shadow.getLastLoadedUrl());

        // The host loads pages into its history; a link opens in place, and the toolbar's back
        // goes to the page before it, then leaves.
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        // Calling the client directly acts like following a link, and the page loads into the same
        // WebView.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "file:///android_asset/html-en/update.html");
        assertEquals("file:///android_asset/html-en/update.html", shadow.getLastLoadedUrl());
        shadow.pushEntryToHistory(shadow.getLastLoadedUrl());
        assertTrue(webView.canGoBack());
        Toolbar toolbar = activity.findViewById(R.id.toolbar_actionbar);
        navigationButton(toolbar).performClick();
        // The first click goes back one page instead of finishing.
        assertEquals(1, shadow.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // With the earlier page now current there is nothing left to go back to, so this click
        // finishes the screen.
        navigationButton(toolbar).performClick();
        assertTrue(activity.isFinishing());
    }
}
