/*
 * Checks four custom views in isolation: seek bar range and labels, the circular progress arc, the
 * dimmed highlight overlay, and a settings row built from XML attributes. Native graphics mode
 * makes drawing produce real pixels. draw measures a view at an exact size, lays it out at the
 * origin and renders it into a fresh ARGB bitmap, whose untouched pixels read 0.
 */
package com.realsil.sdk.support.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import com.realsil.sdk.support.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SupportViewsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static Bitmap draw(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void seekBarShowsTheValueOffsetByItsMinimum() {
        AdvVeriticalSeekBar bar = new AdvVeriticalSeekBar(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.minValue, "-10").addAttribute(R.attr.maxValue, "10")
                .addAttribute(R.attr.topTextVisible, "true").addAttribute(R.attr.topText, "dB")
                .addAttribute(R.attr.bottomTextVisible, "true").build());
        assertEquals("dB", bar.topText.getText().toString());
        assertEquals(View.VISIBLE, bar.bottomText.getVisibility());
        // The range -10 to 10 gives a bar of 20 steps.
        assertEquals(20, bar.seekBar.getMax());

        bar.setProgress(5);
        assertEquals(5, bar.getProgress());
        // Progress is set and read in the min-to-max range, and the bottom label shows that same
        // value.
        assertEquals("5", bar.bottomText.getText().toString());

        // set from code: the bar keeps the range max - min, shifted once by min
        bar.setMin(5);
        bar.setMax(30);
        bar.setProgress(7);
        // 30 minus 5 is 25, and the progress of 7 reads back unchanged.
        assertEquals(25, bar.seekBar.getMax());
        assertEquals(7, bar.getProgress());
    }

    @Test
    public void circleProcessBarDrawsItsArcFromTheTop() {
        CircleProcessBar bar = new CircleProcessBar(context, Robolectric.buildAttributeSet().build());
        bar.setProgress(25);
        Bitmap bitmap = draw(bar, 200, 200);
        // radius 50 + stroke 20 / 2 = 60 from the centre, drawn in the default colour
        assertEquals(0xff3399ff, bitmap.getPixel(100 + 10, 100 - 60));
        // Clockwise from the top, the short arc covers (110, 40), just right of the top, but not
        // (90, 160), just left of the bottom, which stays transparent.
        assertEquals(0, bitmap.getPixel(100 - 10, 100 + 60));
    }

    @Test
    public void highLightViewDimsAllButTheHighlightedRect() {
        HighLightView view = new HighLightView(context, Robolectric.buildAttributeSet().build());
        // The highlight rectangle is set directly on the field, in view pixels.
        view.highlightRect.set(10, 10, 50, 50);
        Bitmap bitmap = draw(view, 100, 100);
        // A point outside the rectangle gets the overlay colour, while one inside stays fully
        // transparent.
        assertEquals(context.getColor(R.color.guide_overlay), bitmap.getPixel(80, 80));
        assertEquals(0, bitmap.getPixel(30, 30));
    }

    @Test
    public void settingsItemTakesItsTextsAndSeparatorsFromXml() {
        // position bottom shows only the bottom separator, and isArrowVisible false hides the
        // arrow.
        SettingsItem item = new SettingsItem(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.text, "Volume").addAttribute(R.attr.subText, "Loud")
                .addAttribute(R.attr.subTextVisible, "true").addAttribute(R.attr.position, "bottom")
                .addAttribute(R.attr.subTextMaxLines, "2")
                .addAttribute(R.attr.isArrowVisible, "false").build());
        assertEquals("Volume", item.titleView.getText().toString());
        assertEquals("Loud", item.getSubText());
        assertEquals(2, item.subTextView.getMaxLines());
        // The second title starts hidden because no attribute turns it on.
        assertEquals(View.GONE, item.secondTitleView.getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.iv_arrow_right).getVisibility());
        assertEquals(View.VISIBLE, item.findViewById(R.id.separate_bottom).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.separate_top).getVisibility());

        // Setters called from code replace the XML values, and setSecondTitleVisible reveals the
        // second title.
        item.setSubTitle("Quiet");
        item.setSecondTitle("Left");
        item.setSecondTitleVisible(true);
        assertEquals("Quiet", item.getSubText());
        assertEquals(View.VISIBLE, item.secondTitleView.getVisibility());
    }
}
