/*
 * Checks WebActivity as opened from the info screen's EULA row. It shows the title extra, loads
 * the keyUrl extra into its WebView, and its close icon finishes both itself and the InfoActivity
 * that opened it.
 */
package com.quavorio.ota.activity

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import com.jbl.tune.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class WebActivityTest {

    @Test
    fun pageLoadsUrlAndCloseAlsoClosesInfo() {
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        info.requireViewById<View>(R.id.text_eula).performClick()
        val intent = shadowOf(info).nextStartedActivity
        // The intent captured from the info screen is passed on unchanged, so the extras under
        // test are the ones the info row actually sends.
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()

        assertEquals("End User Licence Agreement", web.requireViewById<TextView>(R.id.text_title).text)
        assertEquals(
            intent.getStringExtra("keyUrl"),
            shadowOf(web.requireViewById<WebView>(R.id.web_view)).lastLoadedUrl
        )
        web.requireViewById<View>(R.id.image_close).performClick()
        assertTrue(web.isFinishing)
        // Closing the web page also finishes the InfoActivity it was opened from.
        assertTrue(info.isFinishing)
        // the close event is not kept for a later info screen
        assertFalse(Robolectric.buildActivity(InfoActivity::class.java).setup().get().isFinishing)
    }
}
