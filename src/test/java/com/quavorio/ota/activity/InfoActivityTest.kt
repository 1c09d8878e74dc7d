/*
 * Opens the info screen and clicks each row in turn, checking the app version text and the intent
 * each row starts. Help and site rows go out as ACTION_VIEW intents, privacy opens WebActivity
 * with a title and address in extras, language opens SwitchLanguageActivity, and licences open a
 * library screen by class and action.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jbl.tune.update.R
import com.realsil.sdk.support.ui.LocalActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class InfoActivityTest {

    @Test
    fun rowsOpenWhatTheySay() {
        val info = Robolectric.buildActivity(InfoActivity::class.java).setup().get()
        // Clicks the row with the given id and takes the intent it started off the queue, so each
        // call reads exactly the one intent its own click produced.
        fun open(id: Int): Intent {
            info.requireViewById<View>(id).performClick()
            return shadowOf(info).nextStartedActivity
        }
        assertEquals("Version 1.0.0", info.requireViewById<TextView>(R.id.text_app_version).text)

        val help = open(R.id.text_need_help)
        assertEquals(Intent.ACTION_VIEW, help.action)
        assertEquals("https://support.brand.example/", help.dataString)
        assertEquals("https://www.brand.example/", open(R.id.text_jbl).dataString)

        // The privacy row stays inside the app: WebActivity receives the page title and the
        // text-file address through the keyTitle and keyUrl extras.
        val privacy = open(R.id.text_privacy_statement)
        assertEquals(WebActivity::class.java.name, privacy.component?.className)
        assertEquals("Privacy Policy", privacy.getStringExtra("keyTitle"))
        assertEquals(
            "https://storage.brand.example/LegalFiles/Android/PrivacyPolicy.txt",
            privacy.getStringExtra("keyUrl")
        )
        assertEquals(
            SwitchLanguageActivity::class.java.name,
            open(R.id.text_language).component?.className
        )
        // Licences are shown by LocalActivity, selected by both its class and the custom action
        // string, rather than by a web page.
        val licences = open(R.id.text_open_source_licenses)
        assertEquals(LocalActivity::class.java.name, licences.component?.className)
        assertEquals("rtk.action.local.DEPENDENCE_INFO", licences.action)
    }
}
