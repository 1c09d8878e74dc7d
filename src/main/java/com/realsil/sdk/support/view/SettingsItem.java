/*
 * Builds a settings row from an inflated layout holding an optional logo, a title, an optional
 * second title and sub text, a right arrow and three separators. The constructor configures all of
 * them from XML attributes. When no attributes are given, the layout's own defaults stay
 * untouched. After construction, the setters change only the texts, the sub text color and the
 * visibility of the second title and sub text.
 */
package com.realsil.sdk.support.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.realsil.sdk.core.DisplayUtils;
import com.realsil.sdk.support.R;

public class SettingsItem extends RelativeLayout {
	public TextView titleView;
	
	public TextView secondTitleView;
	public TextView subTextView;

	public SettingsItem(Context context) {
		this(context, null);
	}

	public SettingsItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(getContext(), R.layout.view_settings_item, this);
		ImageView logoView = findViewById(R.id.iv_logo);
		titleView = findViewById(R.id.tv_title);
		secondTitleView = findViewById(R.id.tv_second_title);
		subTextView = findViewById(R.id.tv_sub_title);

		ImageView arrowView = findViewById(R.id.iv_arrow_right);
		View separateTopView = findViewById(R.id.separate_top);
		View separateMiddleView = findViewById(R.id.separate_middle);
		View separateBottomView = findViewById(R.id.separate_bottom);
		
		// Each section below reads one group of SettingsItem attributes, and the TypedArray is
		// recycled at the end.
		if (attrs != null) {
			TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SettingsItem);

			// logo config
			boolean logoVisible = ta.getBoolean(R.styleable.SettingsItem_isLogoVisible, false);
			if (logoVisible) {
				logoView.setVisibility(View.VISIBLE);
				// Without a src attribute the resource id is 0.
				int res = ta.getResourceId(R.styleable.SettingsItem_src, 0);
				logoView.setImageResource(res);
			} else {
				logoView.setVisibility(View.GONE);
			}

			// title config
			titleView.setText(ta.getString(R.styleable.SettingsItem_text));
			int textColor = ta.getColor(R.styleable.SettingsItem_textColor, Color.BLACK);
			titleView.setTextColor(textColor);
			// The size is read in pixels, with 16 used as 16 pixels when the attribute is absent.
			// It then goes through DisplayUtils.px2sp because the one-argument setTextSize takes
			// sp units; the second title and sub text repeat this step.
			int textSize = ta.getDimensionPixelSize(R.styleable.SettingsItem_textSize, 16);
			textSize = DisplayUtils.px2sp(getContext(), textSize);
			titleView.setTextSize(textSize);
			
			// second title config
			secondTitleView.setText(ta.getString(R.styleable.SettingsItem_secondText));
			int secondTextColor = ta.getColor(R.styleable.SettingsItem_secondTextColor, Color.BLACK);
			secondTitleView.setTextColor(secondTextColor);
			int secondTextSize = ta.getDimensionPixelSize(R.styleable.SettingsItem_secondTextSize, 16);
			secondTextSize = DisplayUtils.px2sp(getContext(), secondTextSize);
			secondTitleView.setTextSize(secondTextSize);
			secondTitleView.setEllipsize(TextUtils.TruncateAt.END);

			// The second title and sub text are both hidden unless their visible attribute is
			// true.
			boolean secondTextVisibility = ta.getBoolean(R.styleable.SettingsItem_secondTextVisible, false);
			if (secondTextVisibility) {
				secondTitleView.setVisibility(View.VISIBLE);
			} else {
				secondTitleView.setVisibility(View.GONE);
			}
			
			// sub title config
			subTextView.setText(ta.getString(R.styleable.SettingsItem_subText));
			int subTextColor = ta.getColor(R.styleable.SettingsItem_subTextColor, Color.BLACK);
			subTextView.setTextColor(subTextColor);
			int subTextSize = ta.getDimensionPixelSize(R.styleable.SettingsItem_subTextSize, 16);
			subTextSize = DisplayUtils.px2sp(getContext(), subTextSize);
			subTextView.setTextSize(subTextSize);
			int subTextGravity = ta.getInteger(R.styleable.SettingsItem_subTextGravity, Gravity.END | Gravity.CENTER_VERTICAL);
			subTextView.setGravity(subTextGravity);
			int maxLines = ta.getInt(R.styleable.SettingsItem_subTextMaxLines, 1);
			// A limit of 1 or less keeps a single line. setMaxLines runs afterwards because
			// setSingleLine changes line limits itself, so the requested limit is the one that
			// applies.
			if (maxLines > 1) {
				subTextView.setSingleLine(false);
			} else {
				subTextView.setSingleLine(true);
			}
			subTextView.setMaxLines(maxLines);
			subTextView.setEllipsize(TextUtils.TruncateAt.END);

			boolean subTextVisibility = ta.getBoolean(R.styleable.SettingsItem_subTextVisible, false);
			if (subTextVisibility) {
				subTextView.setVisibility(View.VISIBLE);
			} else {
				subTextView.setVisibility(View.GONE);
			}

			// arrow config
			int code = ta.getInt(R.styleable.SettingsItem_visibility, -1);
			switch (code) {
				case 0:
					arrowView.setVisibility(View.VISIBLE);
					int res = ta.getResourceId(R.styleable.SettingsItem_arrowSrc, R.mipmap.arrow_single_choice_blue);
					arrowView.setImageResource(res);
					break;

				case 1:
					arrowView.setVisibility(View.INVISIBLE);
					break;

				case 2:
					arrowView.setVisibility(View.GONE);
					break;

				default:
					boolean arrowVisibility = ta.getBoolean(R.styleable.SettingsItem_isArrowVisible, true);
					if (arrowVisibility) {
						arrowView.setVisibility(View.VISIBLE);
						int value = ta.getResourceId(R.styleable.SettingsItem_arrowSrc, R.mipmap.arrow_single_choice_blue);
						arrowView.setImageResource(value);
					} else {
						arrowView.setVisibility(View.GONE);
					}
					break;
			}

			// separate config
			int position = ta.getInt(R.styleable.SettingsItem_position, -1);
			switch (position) {
				case 0:
					separateTopView.setVisibility(View.VISIBLE);
					separateMiddleView.setVisibility(View.VISIBLE);
					separateBottomView.setVisibility(View.GONE);
					break;

				case 1:
					separateTopView.setVisibility(View.GONE);
					separateMiddleView.setVisibility(View.VISIBLE);
					separateBottomView.setVisibility(View.GONE);
					break;
					
				case 2:
					separateTopView.setVisibility(View.GONE);
					separateMiddleView.setVisibility(View.GONE);
					separateBottomView.setVisibility(View.VISIBLE);
					break;
					
				case 3:
					separateTopView.setVisibility(View.VISIBLE);
					separateMiddleView.setVisibility(View.GONE);
					separateBottomView.setVisibility(View.VISIBLE);
					break;
					
				default:
					separateTopView.setVisibility(View.GONE);
					separateMiddleView.setVisibility(View.GONE);
					separateBottomView.setVisibility(View.GONE);
					break;
			}
			
			ta.recycle();
		}
	}

	/**
	 * Returns the sub text currently shown, converted to a String.
	 */
	public String getSubText() {
		return subTextView.getText().toString();
	}

	public void setSecondTitle(String secondTitleStr) {
		secondTitleView.setText(secondTitleStr);
	}

	/**
	 * Only VISIBLE or GONE are used, so hiding the second title also frees its space.
	 */
	public void setSecondTitleVisible(boolean visible) {
		if (visible) {
			secondTitleView.setVisibility(View.VISIBLE);
		} else {
			secondTitleView.setVisibility(View.GONE);
		}
	}

	/**
	 * Overrides the subTextColor attribute value set in the constructor.
	 */
	public void setSubTextColor(int color) {
		subTextView.setTextColor(color);
	}

	/**
	 * res is a string resource id, resolved by the TextView.
	 */
	public void setSubTitle(int res) {
		subTextView.setText(res);
	}

	/**
	 * The CharSequence form keeps spans such as styled text.
	 */
	public void setSubTitle(CharSequence subTextStr) {
		subTextView.setText(subTextStr);
	}

	public void setSubTitle(String subTextStr) {
		subTextView.setText(subTextStr);
	}

	public void setSubTitleVisible(boolean visible) {
		if (visible) {
			subTextView.setVisibility(View.VISIBLE);
		} else {
			subTextView.setVisibility(View.GONE);
		}
	}

	/**
	 * Replaces the title that came from the text attribute.
	 */
	public void setTitle(String titleStr) {
		titleView.setText(titleStr);
	}
}
