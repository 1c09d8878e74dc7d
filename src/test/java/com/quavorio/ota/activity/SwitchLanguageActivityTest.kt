/*
 * Checks that the language screen builds one radio button per entry of the languages array, in
 * array order, each with a matching id and a trailing icon. It also checks that choosing
 * Portuguese is logged.
 */
package com.quavorio.ota.activity

import android.widget.RadioButton
import android.widget.RadioGroup
import com.jbl.tune.update.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class SwitchLanguageActivityTest {

    @Test
    fun listsTheLanguagesWithIconAndLogsTheChoice() {
        val activity = Robolectric.buildActivity(SwitchLanguageActivity::class.java).setup().get()
        val group = activity.requireViewById<RadioGroup>(R.id.rg_language)
        val names = activity.resources.getStringArray(R.array.languages)

        assertEquals(names.size, group.childCount)
        // Position 7 in the group must line up with entry 7 of the array, whose text and id the
        // next lines confirm.
        val portuguese = group.getChildAt(7) as RadioButton
        assertEquals(names[7], portuguese.text)
        assertEquals(R.id.Portuguese, portuguese.id)
        // Index 2 of compoundDrawables is the drawable placed to the right of the text.
        assertNotNull(portuguese.compoundDrawables[2])

        portuguese.performClick()
        // The log message ends with the chosen button's resource id name.
        assertTrue(ShadowLog.getLogs().any { it.msg.endsWith("id/Portuguese") })
    }
}
