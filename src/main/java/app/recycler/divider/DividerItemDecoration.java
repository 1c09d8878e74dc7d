/*
 * Reserves a gap after each child of a linear RecyclerView and paints a themed drawable line into
 * that gap, either below each child or to its right. The constructor reads the drawable from the
 * theme and checks the orientation. getItemOffsets sizes the gap as the drawable's intrinsic
 * thickness plus spacing. onDraw then paints the drawable at the start of that gap, pulled in by
 * inset at both ends across the list. When the theme gives no drawable, only the spacing gap is
 * kept and nothing is drawn.
 */
package app.recycler.divider;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.realsil.sdk.support.R;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Holds a single attribute, so index 0 of the TypedArray read in the constructor is the line
     * drawable.
     */
    public static final int[] ATTRS = new int[]{R.attr.itemdecoration_line};
    /**
     * Stays null when the theme does not set the attribute; both overrides check for null before
     * using it.
     */
    public Drawable divider;

    public int orientation;
    /**
     * Applied at both ends of the line: left and right for vertical lists, top and bottom for
     * horizontal ones.
     */
    public int inset = 0; //离左边的高度
    public int spacing = 0; //item之间间隔

    public DividerItemDecoration(Context context, int orientation, int inset) {
        final TypedArray array = context.obtainStyledAttributes(ATTRS);
        divider = array.getDrawable(0);
        // The TypedArray is released as soon as the drawable has been read; the drawable stays
        // usable afterwards.
        array.recycle();
        // Only the two LinearLayoutManager constants are accepted; any other value throws before
        // the fields are set.
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
        this.inset = inset;
        // The constructor always starts spacing at 0, so the gap is the drawable's thickness alone
        // unless the field is changed later.
        this.spacing = 0;
    }

    /**
     * The gap is reserved only after each child, never before it. Example: a vertical list with a
     * 2px-tall drawable and spacing 4 gets 6px under every item.
     */
    @Override
    public void getItemOffsets(Rect outRect, int itemPosition, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            if (divider != null) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight() + spacing);
            } else {
                outRect.set(0, 0, 0, spacing);
            }
        } else {
            if (divider != null) {
                outRect.set(0, 0, divider.getIntrinsicWidth() + spacing, 0);
            } else {
                outRect.set(0, 0, spacing, 0);
            }
        }
    }

    /**
     * Draws on the canvas under the children, once per attached child, including the last one.
     */
    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            // Example: width 1080, no padding, inset 16 gives a line from x=16 to x=1064.
            final int left = parent.getPaddingLeft() + inset;
            final int right = parent.getWidth() - parent.getPaddingRight() - inset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The bottom margin is skipped so the line starts where the reserved gap begins;
                // any spacing is left empty below the line.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom;
                if (divider != null) {
                    bottom = top + divider.getIntrinsicHeight();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        } else {
            // Mirrors the vertical case: the line spans the list's height minus padding and inset
            // at top and bottom.
            final int top = parent.getPaddingTop() + inset;
            final int bottom = parent.getHeight() - parent.getPaddingBottom() - inset;
            final int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                final View child = parent.getChildAt(i);
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Starts just past the child's right margin, which is the start of the gap
                // reserved by getItemOffsets.
                final int left = child.getRight() + params.rightMargin;
                final int right;
                if (divider != null) {
                    right = left + divider.getIntrinsicWidth();
                    divider.setBounds(left, top, right, bottom);
                    divider.draw(c);
                }
            }
        }
    }
}
