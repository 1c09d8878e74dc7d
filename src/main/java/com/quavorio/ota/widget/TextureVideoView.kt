package com.quavorio.ota.widget

import android.content.Context
import android.util.AttributeSet
import android.view.TextureView

/** A TextureView that carries the size of the video it shows, for VideoSizeRunnable. */
class TextureVideoView(context: Context, attrs: AttributeSet? = null) : TextureView(context, attrs) {

    /**
     * Both start at 0 until the caller sets the video's size.
     */
    var videoWidth: Float = 0f

    var videoHeight: Float = 0f
}
