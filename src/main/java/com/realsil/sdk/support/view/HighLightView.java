/*
 * Draws a translucent overlay over the whole view except a highlight rectangle, and tracks whether
 * a touch starts inside that rectangle. The rectangle starts empty, so until highlightRect is set
 * the overlay covers everything.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.Region;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.realsil.sdk.support.R;

public class HighLightView extends View {

	public final Paint paint;

	public Rect highlightRect = new Rect();

	/**
	 * Set by a down event inside the rectangle and cleared on the next up event.
	 */
	public boolean pressed;

	public HighLightView(final Context context) {
		this(context, null);
	}

	public HighLightView(final Context context, final AttributeSet attrs) {
		super(context, attrs);

		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setDither(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setTextSize(
				getResources().getDimensionPixelSize(R.dimen.text_25dp));

		paint.setColor(getResources().getColor(R.color.guide_overlay));


		this.setFilterTouchesWhenObscured(false);
	}

	/**
	 * Edges are excluded: for the rect (10,10,50,50), x = 10 is outside and x = 11 is inside.
	 */
	public final boolean isInsideRect(final PointF point) {
		return (point.x > highlightRect.left && point.x < highlightRect.right)
				&& (point.y > highlightRect.top && point.y < highlightRect.bottom);
	}

	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// The overlay covers everything but the highlighted rectangle.
		canvas.save();
		// save and restore keep the cut-out clip from affecting later drawing.
		canvas.clipRect(highlightRect, Region.Op.DIFFERENCE);
		canvas.drawPaint(paint);
		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				PointF point = new PointF(event.getX(), event.getY());
				if (isInsideRect(point)) {
					pressed = true;
				}
				break;

			case MotionEvent.ACTION_UP:
				if (pressed) {
					point = new PointF(event.getX(), event.getY());
					isInsideRect(point);
					pressed = false;
				}
				break;
		}
		// Every event is consumed, so touches anywhere on the overlay never reach views beneath
		// it.
		return true;
	}
}
