package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a clockwise arc that starts at the top and covers progress/maxProgress of a full circle.
 */
public class CircleProcessBar extends View {
	/**
	 * arc radius
	 */
	public float arcRadius;
	/**
	 * center X
	 */
	public int centerX;
	/**
	 * center Y
	 */
	public int centerY;
	/**
	 * Spinner radius
	 */
	public float radius;
	/**
	 * Spinner color
	 */
	public int ringColor;
	/**
	 * Ring width
	 */
	public float strokeWidth;
	/**
	 * Current progress
	 */
	public int progress;
	/**
	 * Max progress,default to 100
	 */
	public int maxProgress = 100;
	/**
	 * Ring Paint
	 */
	public Paint paint;

	/**
	 * Default values.
	 * @param context context
	 * @param attrs   attrs
	 */
	public CircleProcessBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// Default values.
		updateArc(50, 20, 0xff3399ff);
		initPaint();
	}

	public final void updateArc(float radius, float strokeWidth,
			int ringColor) {
		this.radius = radius;
		this.strokeWidth = strokeWidth;
		this.ringColor = ringColor;
		// The arc is drawn through the middle of the stroke, so its path radius is radius +
		// strokeWidth / 2, e.g. 50 + 20/2 = 60.
		arcRadius = radius + strokeWidth / 2;
	}

	public final void initPaint() {
		paint = new Paint();
		paint.setAntiAlias(true);
		paint.setDither(true);
		paint.setColor(ringColor);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth);

	}

	/**
	 * getRadius
	 *
	 * @return radius
	 */
	public float getRadius() {
		return radius;
	}

	/**
	 * getRingColor
	 *
	 * @return ringColor
	 */
	public int getRingColor() {
		return ringColor;
	}

	/**
	 * getStrokeWidth
	 *
	 * @return strokeWidth
	 */
	public float getStrokeWidth() {
		return strokeWidth;
	}

	@Override
	public void onDraw(Canvas canvas) {
		centerX = getWidth() / 2;
		centerY = getHeight() / 2;

		// Nothing is drawn for zero or negative progress.
		if (progress > 0) {
			RectF oval = new RectF();
			oval.left = centerX - arcRadius;
			oval.top = centerY - arcRadius;
			oval.right = centerX - arcRadius + arcRadius * 2;
			oval.bottom = centerY - arcRadius + arcRadius * 2;
			// Progress is converted to degrees, e.g. 25 of 100 gives 90; maxProgress must not be
			// 0.
			float sweepAngle = (progress / (float) maxProgress) * 360f;
			// -90 degrees is the top of the circle, where the arc starts.
			canvas.drawArc(oval, -90f, sweepAngle, false, paint);
		}
	}


	/**
	 * setProgress
	 *
	 * @param progress progress
	 */
	public void setProgress(int progress) {
		this.progress = progress;
		// postInvalidate allows the call from a non-UI thread.
		postInvalidate();
	}

	/**
	 * setRadius
	 *
	 * @param radius radius
	 */
	public void setRadius(float radius) {
		this.radius = radius;
		// The paint is rebuilt after each geometry or color change because it copies these values
		// when created.
		updateArc(radius, strokeWidth, ringColor);
		initPaint();
	}

	/**
	 * setRingColor
	 *
	 * @param ringColor ringColor
	 */
	public void setRingColor(int ringColor) {
		this.ringColor = ringColor;
		initPaint();
	}

	/**
	 * setStrokeWidth
	 *
	 * @param strokeWidth strokeWidth
	 */
	public void setStrokeWidth(float strokeWidth) {
		this.strokeWidth = strokeWidth;
		updateArc(radius, strokeWidth, ringColor);
		initPaint();
	}


}
