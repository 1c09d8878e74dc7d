/*
 * Draws a circular progress ring: a full stroked circle in the background color, then an arc in
 * the progress color starting at the top and sweeping clockwise by the progress share.
 */
package com.quavorio.ota.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

import com.jbl.tune.update.R

class CircleProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr, 0) {

    @JvmField
    var progress: Int = 0

    private val paint by lazy {
        Paint()
    }

    @JvmField
    val backgroundColor = context.getColor(R.color.white)
    @JvmField
    val progressColor = context.getColor(R.color.orange)
    @JvmField
    val strokeWidth = resources.getDimension(R.dimen.dimen_3dp)
    @JvmField
    val maxProgress = 100

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        paint.color = backgroundColor
        paint.strokeCap = Paint.Cap.ROUND
        paint.strokeWidth = strokeWidth
        paint.style = Paint.Style.STROKE
        // The radius is inset by half the stroke so the line stays inside the view width, and the
        // arc bounds below use the same inset.
        canvas.drawCircle(
            (width / 2).toFloat(),
            (height / 2).toFloat(),
            width / 2 - strokeWidth / 2,
            paint
        )

        paint.color = progressColor
        // For example, progress 25 of maxProgress 100 gives 90 degrees, and float math keeps 3.6
        // degrees per step.
        val sweepAngle = 360f * progress / maxProgress
        canvas.drawArc(
            strokeWidth / 2,
            strokeWidth / 2,
            width - strokeWidth / 2,
            height - strokeWidth / 2,
            -90f,
            sweepAngle,
            false,
            paint
        )
    }

    /**
     * Calls invalidate so that onDraw runs again with the new sweep.
     */
    fun setProgress(progress: Int) {
        this.progress = progress
        invalidate()
    }
}
