/*
 * Builds a spannable copy of a string in which one substring gets a colour, an absolute pixel size
 * and a font looked up by resource name.
 */
package app.core.common.util

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.MetricAffectingSpan
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat

/**
 * The first occurrence of key in text drawn in the given colour, size in pixels and font, named
 * by its full resource name (package:font/name).
 */
fun Context.styledText(text: String, key: String, @ColorInt color: Int, sizePx: Int, fontResName: String): CharSequence {
    val index = text.indexOf(key)
    // When key is absent, the plain String comes back with no spans.
    if (index < 0) return text
    // getIdentifier with a null type and package needs the full name, and it gives 0 for an
    // unknown one.
    val typeface = ResourcesCompat.getFont(this, resources.getIdentifier(fontResName, null, null))
    return SpannableStringBuilder(text).apply {
        // For text "Pay 5 now" and key "5", index is 4 and each span covers [4, 5).
        setSpan(ForegroundColorSpan(color), index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        setSpan(AbsoluteSizeSpan(sizePx), index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The typeface is set both when measuring and when drawing, so the substring is laid out
        // at the width it is drawn with.
        setSpan(object : MetricAffectingSpan() {
            override fun updateDrawState(paint: TextPaint) {
                paint.typeface = typeface
            }

            override fun updateMeasureState(paint: TextPaint) {
                paint.typeface = typeface
            }
        }, index, index + key.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
