/*
 * Renders CircleProgressBar at 50% into a 100 by 100 bitmap and samples three points on the ring.
 * The samples check which parts take the progress colour and which keep the background colour.
 */
package com.quavorio.ota.widget;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.jbl.tune.update.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CircleProgressBarTest {
    @Test
    public void drawsTheProgressArcOverTheRing() {
        Context context = RuntimeEnvironment.getApplication();
        CircleProgressBar bar = new CircleProgressBar(context, Robolectric.buildAttributeSet().build());
        bar.setProgress(50);
        // Exact 100 px specs in both directions fix the view's size, so the ring's edge pixels
        // land at known coordinates.
        bar.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 100, 100);
        // The samples sit one or two pixels inside the bitmap edge so they fall on the ring: top
        // centre and right middle lie on the drawn arc, left middle does not.
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(bitmap));
        // half way: from the top clockwise to the bottom, the ring's left half stays in the background colour
        assertEquals(context.getColor(R.color.orange), bitmap.getPixel(50, 1));
        assertEquals(context.getColor(R.color.orange), bitmap.getPixel(98, 50));
        assertEquals(context.getColor(R.color.white), bitmap.getPixel(1, 50));
    }
}
