/*
 * Handles the result screen's clicks, branching on an integer code. Both branches cast screen to
 * FirmwareUpdateResultActivity, so any other screen fails there. Codes other than 0 and 1 do
 * nothing.
 */
package com.quavorio.ota.activity

import android.app.Activity
import android.content.Intent
import android.view.View

class ResultButtonClickListener(id: Int, screen: Any?) : View.OnClickListener {
    val id: Int
    val screen: Any?

    // 0 opens the info screen, 1 closes the result screen
    override fun onClick(v: View?) {
        when (id) {
            0 -> run {
                val activity: Activity = screen as FirmwareUpdateResultActivity
                activity.startActivity(
                    Intent(
                        activity,
                        InfoActivity::class.java
                    )
                )
            }
            1 -> run {
                // This bare cast smart-casts screen, so finish can be called on it without a
                // second cast.
                screen as FirmwareUpdateResultActivity
                screen.finish()
            }
        }
    }

    init {
        this.id = id
        this.screen = screen
    }
}
