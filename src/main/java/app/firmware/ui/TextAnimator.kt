/*
 * Each run shows the next of the activity's three frames in its text view, cycling 0, 1, 2, 0.
 */
package app.firmware.ui

import com.quavorio.ota.activity.FirmwareUpdateActivity

class TextAnimator(val screen: FirmwareUpdateActivity) : Runnable {
    var frameIndex = 0

    override fun run() {
        screen.binding.textAnimation.setText(screen.frames[frameIndex++ % 3])
    }
}
