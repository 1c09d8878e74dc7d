/*
 * Checks that FirmwareUpdateResultActivity reads the boolean extra isFirmwareSuccess to choose
 * between its success and failure layouts and its button label. It also checks that the info icon
 * opens InfoActivity and that the done button finishes the screen.
 */
package com.quavorio.ota.activity

import android.content.Intent
import android.view.View
import android.widget.Button
import com.jbl.tune.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirmwareUpdateResultActivityTest {

    /**
     * Builds and fully sets up a fresh result screen whose intent carries the given outcome, so
     * each call gives an independent activity.
     */
    private fun launch(success: Boolean) = Robolectric.buildActivity(
        FirmwareUpdateResultActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), FirmwareUpdateResultActivity::class.java)
            .putExtra("isFirmwareSuccess", success)
    ).setup().get()

    @Test
    fun showsSuccessOrFailureAndInfoOpensInfo() {
        val ok = launch(true)
        assertEquals(View.VISIBLE, ok.requireViewById<View>(R.id.firmware_success).visibility)
        assertEquals(View.GONE, ok.requireViewById<View>(R.id.firmware_failed_desc).visibility)
        assertEquals("Done", ok.requireViewById<Button>(R.id.btn_done).text)

        val failed = launch(false)
        assertEquals(View.GONE, failed.requireViewById<View>(R.id.firmware_success).visibility)
        assertEquals(View.VISIBLE, failed.requireViewById<View>(R.id.firmware_failed_desc).visibility)
        assertEquals("Reconnect", failed.requireViewById<Button>(R.id.btn_done).text)

        // The info row is checked on the failure screen, where it is reached after the failed
        // layout is shown.
        failed.requireViewById<View>(R.id.image_info).performClick()
        assertEquals(
            InfoActivity::class.java.name,
            shadowOf(failed).nextStartedActivity.component?.className
        )
        // On the failure screen the button reads Reconnect, yet a click still finishes the
        // activity, as asserted below.
        failed.requireViewById<View>(R.id.btn_done).performClick()
        assertTrue(failed.isFinishing)
    }
}
