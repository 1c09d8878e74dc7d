package theme.overlay;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;

/**
 * Utilities for applying theme overlays from attributes.
 */
public class MaterialThemeOverlayHelper {

    /**
     * Index 0 is android:theme and index 1 the fallback read below, so this order must match the
     * getResourceId indexes.
     */
    public static final int[] themeAttributes = {
            android.R.attr.theme, R.attr.theme
    };
    public static final int[] overlayAttributes = {R.attr.materialThemeOverlay};

    /**
     * Checks for a theme overlay and wraps the context if specified.
     */
    public static Context wrapWithThemeOverlay(
            Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Checks for an overlay specified via the attributes, defStyleAttr or defStyleRes.
        TypedArray a = context.obtainStyledAttributes(attrs, overlayAttributes, defStyleAttr, defStyleRes);
        int themeOverlayResourceId = a.getResourceId(0, 0);
        a.recycle();

        // No wrapping when no overlay is set, or when the context is already a ContextThemeWrapper whose theme resource equals
        // this overlay id. This keeps the same overlay from stacking.
        boolean wrapWithThemeOverlay = themeOverlayResourceId != 0 && !(context instanceof ContextThemeWrapper && ((ContextThemeWrapper) context).getThemeResId() == themeOverlayResourceId);

        if (wrapWithThemeOverlay) {
            Context contextThemeWrapper = new ContextThemeWrapper(context, themeOverlayResourceId);

            // Checks the attributes for a theme set on the view.
            TypedArray overridingTheme = context.obtainStyledAttributes(attrs, themeAttributes);
            int themeResourceId = overridingTheme.getResourceId(0, 0);
            // If we didn't find the normal "android:theme", check for backup.
            if (themeResourceId == 0) {
                themeResourceId = overridingTheme.getResourceId(1, 0);
            }
            overridingTheme.recycle();

            // A theme was set on the view, so we apply that on top of the overlay.
            if (themeResourceId != 0) {
                // Passing true lets the view's theme override values the overlay already set.
                contextThemeWrapper.getTheme().applyStyle(themeResourceId, true);
            }
            // Returns the themeOverlayContext wrapped with whichever custom theme was set on this view.
            return contextThemeWrapper;
        }
        return context;
    }

}
