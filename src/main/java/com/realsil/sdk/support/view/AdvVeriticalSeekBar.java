/*
 * Combines a vertical seek bar with top and bottom labels and maps the bar's 0-based progress onto
 * a min..max scale. The bar's max is max - min; every read adds min and setProgress subtracts it.
 * With min -12 and max 12 the bar spans 0..24, and progress 0 reads as -12. Progress changes
 * refresh the bottom label with the offset value and are forwarded, along with touch release, to a
 * single listener.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.realsil.sdk.support.R;

public class AdvVeriticalSeekBar extends RelativeLayout {
	public VerticalSeekBar seekBar;
	public TextView topText,bottomText;

	/**
	 * Bounds come from the maxValue and minValue attributes, both defaulting to 0; range is max -
	 * min and is never negative.
	 */
	public int max = 0, min = 0, range = 0;

	public AdvSeekBarListener listener;

	public AdvVeriticalSeekBar(Context context) {
		this(context, null);
	}

	public AdvVeriticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(getContext(), R.layout.view_adv_ver_seekbar, this);
		topText = findViewById(R.id.tv_top);
		bottomText = findViewById(R.id.tv_bottom);
		seekBar = findViewById(R.id.seekbar);
		seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

			@Override
			public void onStopTrackingTouch(SeekBar seekBar) {
				if (listener != null) {
					listener.onStopTrackingTouch(seekBar);
				}
			}

			@Override
			public void onStartTrackingTouch(SeekBar seekBar) {
			}

			@Override
			public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
				// The label shows the offset value, but the listener gets the raw 0-based
				// progress.
				bottomText.setText(String.valueOf(progress + min));
				if (listener != null) {
					listener.onProgressChanged(seekBar, progress);
				}
			}
		});

		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AdvVeriticalSeekBar);
		if (ta != null) {
			max = ta.getInt(R.styleable.AdvVeriticalSeekBar_maxValue, 0);
			min = ta.getInt(R.styleable.AdvVeriticalSeekBar_minValue, 0);
			boolean isTopTextVisible = ta.getBoolean(R.styleable.AdvVeriticalSeekBar_topTextVisible, false);
			if (isTopTextVisible) {
				topText.setVisibility(VISIBLE);
			} else {
				topText.setVisibility(GONE);
			}
			String topTextStr = ta.getString(R.styleable.AdvVeriticalSeekBar_topText);
			topText.setText(topTextStr);

			boolean isBottomVisible = ta.getBoolean(R.styleable.AdvVeriticalSeekBar_bottomTextVisible, false);
			if (isBottomVisible) {
				bottomText.setVisibility(VISIBLE);
			} else {
				bottomText.setVisibility(GONE);
			}
			
			ta.recycle();
		}
		// If max is below min the range is clamped to 0, leaving a bar with a single position.
		range = max - min;
		if (range < 0) {
			range = 0;
		}
		seekBar.setMax(range);
	}

	/**
	 * Gives the same result as getProgress.
	 */
	public int getGain() {
		return seekBar.getProgress() + min;
	}

	public int getProgress() {
		return seekBar.getProgress() + min;
	}

	/**
	 * This and setSeekBarListener fill the same single slot, so the later call wins.
	 */
	public void setAdvVeriticalSeekBarListener(AdvSeekBarListener listener) {
		this.listener = listener;
	}

	public void setBottomText(String bottomStr) {
		bottomText.setText(bottomStr);
	}

	/**
	 * Also disables the inner bar, which a plain ViewGroup setEnabled would not reach.
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		seekBar.setEnabled(enabled);
	}

	/**
	 * Like the constructor, the bar runs from 0 to max - min.
	 */
	public void setMax(int max) {
		this.max = max;
		seekBar.setMax(Math.max(max - min, 0));
	}

	public void setMin(int min) {
		this.min = min;
		// The bar stays 0-based; only the offset and the range change.
		seekBar.setMax(Math.max(max - min, 0));
	}

	/**
	 * Converts to the bar's 0-based scale: with min -12, setProgress(0) puts the bar at 12.
	 */
	public void setProgress(int progress) {
		progress -= min;
		seekBar.setProgress(progress);
	}

	public void setSeekBarListener(AdvSeekBarListener listener) {
		this.listener = listener;
	}

	public void setTopText(String topStr) {
		topText.setText(topStr);
	}

	public interface AdvSeekBarListener {
		public void onStopTrackingTouch(SeekBar seekBar);

		public void onProgressChanged(SeekBar seekBar, int progress);

	}

}
