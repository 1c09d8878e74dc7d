package app.core.common.util

import android.widget.TextView
import androidx.annotation.DrawableRes

object TextViews {
    /**
     * Puts the drawable, sized [sizeDp] x [sizeDp], beside the text: [slot] 1 left, 2 top,
     * 3 right, 4 bottom.
     */
    @JvmStatic
    fun setCompoundDrawable(view: TextView, @DrawableRes res: Int, sizeDp: Int, slot: Int) {
        // For example, 24 dp at density 2.75 gives 66 px.
        val size = (sizeDp * view.resources.displayMetrics.density).toInt()
        // setCompoundDrawables draws at the drawable's bounds, so they must be set here.
        val drawable = view.context.getDrawable(res)?.apply { setBounds(0, 0, size, size) }
        // The other three slots are cleared. A slot outside 1-4 clears all four.
        view.setCompoundDrawables(
            if (slot == 1) drawable else null,
            if (slot == 2) drawable else null,
            if (slot == 3) drawable else null,
            if (slot == 4) drawable else null
        )
    }
}
