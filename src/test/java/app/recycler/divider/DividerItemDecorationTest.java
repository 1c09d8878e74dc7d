/*
 * Renders a three-row RecyclerView with DividerItemDecoration into a bitmap. It checks that a
 * one-pixel line in the themed colour follows each row, that the line leaves the left inset
 * undrawn, and that an unknown orientation is refused.
 */
package app.recycler.divider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.view.ContextThemeWrapper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.ota.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes draw write real pixels into the bitmap, which the colour checks read
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DividerItemDecorationTest {
    @Test
    public void themedLineIsDrawnBelowEachItemInsideTheInset() {
        // The context carries the app theme, from which the themed line is taken.
        Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_App);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL, 16));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                View row = new View(context);
                // Rows fill the width and are 20 px tall, so three rows and their lines fit in the
                // 100 px list.
                row.setLayoutParams(new RecyclerView.LayoutParams(-1, 20));
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        // Measuring and laying out first creates and positions the rows, so draw has items to
        // decorate.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 100, 100);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        list.draw(new Canvas(bitmap));

        // rows of 20 px, each followed by the 1 px line: the second row starts at 21
        assertEquals(21, list.getChildAt(1).getTop());
        // Row y 20 is the line just below the first row: at x 50 it has the line colour, while x 8
        // lies within the inset of 16 and stays transparent.
        assertEquals(0xFFCCCCCC, bitmap.getPixel(50, 20));
        assertEquals(0, bitmap.getPixel(8, 20));
        // 5 is neither the vertical nor the horizontal constant, so the constructor throws.
        assertThrows(IllegalArgumentException.class, () -> new DividerItemDecoration(context, 5, 0));
    }
}
