/*
 * Checks three Material text-field helpers. The first wraps a context with the theme overlay named
 * in attributes, the second clears a text field's end icon, and the third shows and hides the
 * indicator area of an IndicatorViewController. Every view is built on a MaterialComponents light
 * theme, because Material widgets such as TextInputLayout require that theme's attributes.
 */
package textfield.indicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;

import com.google.android.material.R;
import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import theme.overlay.MaterialThemeOverlayHelper;

@RunWith(RobolectricTestRunner.class)
public class MaterialHelpersTest {
    private final Context context =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_MaterialComponents_Light);

    @Test
    public void overlayHelperWrapsTheContextWithTheOverlayTheme() {
        // The overlay is given as a style reference, as it would be in layout XML.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.materialThemeOverlay, "@style/ThemeOverlay.MaterialComponents.Dark").build();
        Context wrapped = MaterialThemeOverlayHelper.wrapWithThemeOverlay(context, attrs, 0, 0);
        // The returned context is a ContextThemeWrapper holding the overlay's style id.
        assertEquals(R.style.ThemeOverlay_MaterialComponents_Dark, ((ContextThemeWrapper) wrapped).getThemeResId());
        // the same overlay is not stacked, and without one the context stays as it is
        assertSame(wrapped, MaterialThemeOverlayHelper.wrapWithThemeOverlay(wrapped, attrs, 0, 0));
        assertSame(context, MaterialThemeOverlayHelper.wrapWithThemeOverlay(context, null, 0, 0));
    }

    @Test
    public void clearEndIconClearsTheIcon() {
        TextInputLayout layout = new TextInputLayout(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.endIconMode, "password_toggle").build());
        // password_toggle gives the layout an end icon, so there is one to clear.
        assertNotNull(layout.getEndIconDrawable());
        new ClearTextEndIconDelegate(layout).clearEndIcon();
        assertNull(layout.getEndIconDrawable());
        // Clearing also removes the icon's content description.
        assertNull(layout.getEndIconContentDescription());
    }

    @Test
    public void indicatorsShowAndHideTheirArea() {
        IndicatorViewController controller = new IndicatorViewController(new TextInputLayout(context));
        TextView error = new TextView(context);
        TextView counter = new TextView(context);
        // The error goes in at index 0 and the counter at index 2. The removals below show that
        // they sit in different parts of the area.
        controller.addIndicator(error, 0);
        controller.addIndicator(counter, 2);
        // These fields are set directly so the controller acts as if an error caption were already
        // showing, with caption state 1.
        controller.errorView = error;
        controller.errorEnabled = true;
        controller.captionState = controller.newState = 1;
        error.setText("wrong");

        controller.hide();
        // hide returns the caption state to 0, hides the error view and empties its text.
        assertEquals(0, controller.captionState);
        assertEquals(View.INVISIBLE, error.getVisibility());
        assertEquals("", error.getText().toString());

        controller.removeIndicator(error, 0);
        // With the error gone its frame is hidden, but the area stays for the counter.
        assertEquals(View.GONE, controller.indicatorFrame.getVisibility());
        assertEquals(View.VISIBLE, controller.indicatorArea.getVisibility());
        controller.removeIndicator(counter, 2);
        // Once the last indicator goes, the whole area is gone.
        assertEquals(View.GONE, controller.indicatorArea.getVisibility());
    }
}
