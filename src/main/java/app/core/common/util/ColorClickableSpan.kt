package app.core.common.util

import android.content.Context
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.annotation.ColorRes

/** A link span drawn in the given colour; a click goes to the listener. */
class ColorClickableSpan(
    private val listener: View.OnClickListener,
    context: Context,
    @ColorRes colorRes: Int
) : ClickableSpan() {

    /**
     * Resolved once here, so a later theme or configuration change does not recolour an existing
     * span.
     */
    private val color = context.getColor(colorRes)

    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        // Keeps the link underline set by the base class; only the colour is replaced.
        super.updateDrawState(ds)
        ds.color = color
    }
}
