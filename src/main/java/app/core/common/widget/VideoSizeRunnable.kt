package app.core.common.widget

import com.quavorio.ota.widget.TextureVideoView

/** Posted to the view: after layout, fits the view inside its space at videoWidth:videoHeight. */
class VideoSizeRunnable(private val view: TextureVideoView) : Runnable {

    /**
     * Must run after layout: before it, width and height are 0.
     */
    override fun run() {
        val ratio = view.videoWidth / view.videoHeight
        val params = view.layoutParams
        // A view wider than the video at full height keeps its height and narrows its width;
        // otherwise it keeps its width.
        if (view.width > view.height * ratio) {
            params.height = view.height
            params.width = (view.height * ratio).toInt()
        } else {
            params.width = view.width
            params.height = (view.width / ratio).toInt()
        }
        view.layoutParams = params
    }
}
