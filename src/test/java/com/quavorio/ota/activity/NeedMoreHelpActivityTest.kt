/*
 * Checks that the second help tip carries exactly one clickable link, spanning the site-name
 * string. Clicking that link opens the site with an ACTION_VIEW intent, and the close icon
 * finishes NeedMoreHelpActivity.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.jbl.tune.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NeedMoreHelpActivityTest {

    @Test
    fun linkInTipOpensSiteAndCloseFinishes() {
        val activity = Robolectric.buildActivity(NeedMoreHelpActivity::class.java).setup().get()
        val tip = activity.requireViewById<TextView>(R.id.text_need_help_tips2)
        val text = tip.text as Spanned
        // single() fails the test if the tip has no link or more than one.
        val span = text.getSpans(0, text.length, ClickableSpan::class.java).single()
        // The span must cover exactly the site-name string, with nothing before or after it.
        assertEquals(
            activity.getString(R.string.jbl_com),
            text.substring(text.getSpanStart(span), text.getSpanEnd(span))
        )

        // Calling onClick directly acts as a tap on the linked text.
        span.onClick(tip)
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://www.brand.example/", intent.dataString)
        activity.requireViewById<View>(R.id.image_close).performClick()
        assertTrue(activity.isFinishing)
    }
}
