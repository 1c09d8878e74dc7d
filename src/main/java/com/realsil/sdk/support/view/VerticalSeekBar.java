/*
 * Makes a horizontal SeekBar stand upright. It swaps width and height when measuring and on size
 * changes, rotates the canvas before drawing, and maps touches along the height instead of using
 * SeekBar's own touch handling.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * A SeekBar turned upright: the minimum is at the bottom, the maximum at the top.
 */
public class VerticalSeekBar extends SeekBar {
	/**
	 * A separate copy of the listener, so onTouchEvent can call the start and stop tracking hooks.
	 */
	private OnSeekBarChangeListener changeListener;

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
		changeListener = l;
		super.setOnSeekBarChangeListener(l);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		// Rotating by -90 puts the bar's start at the bottom, and translating by -height moves the
		// rotated drawing back into the view's bounds.
		canvas.rotate(-90);
		canvas.translate(-getHeight(), 0);
		super.onDraw(canvas);
	}

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// the thumb is placed for the rotated bounds
		onSizeChanged(getWidth(), getHeight(), 0, 0);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (changeListener != null) {
					changeListener.onStartTrackingTouch(this);
				}
				// fall through: the press also moves the thumb
			case MotionEvent.ACTION_MOVE:
				// Progress is measured from the bottom. For example, with max 100, height 200 and
				// a touch at y 50, progress is 100 * 150 / 200 = 75.
				setProgress((int) (getMax() * (getHeight() - event.getY()) / getHeight()));
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (changeListener != null) {
					changeListener.onStopTrackingTouch(this);
				}
				break;
		}
		// Returns true for every action, so the view keeps receiving the rest of the gesture.
		return true;
	}
}
