package textfield.indicator;

import com.google.android.material.textfield.TextInputLayout;

/**
 * This {@link EndIconDelegate} removes the end icon, its click listener and its content
 * description from the text input layout.
 */
public class ClearTextEndIconDelegate extends EndIconDelegate {

    public ClearTextEndIconDelegate(
            TextInputLayout textInputLayout) {
        super(textInputLayout);
    }

    /**
     * All three are cleared together so no listener or description stays on an icon that is gone.
     */
    @Override
    public void clearEndIcon() {
        textInputLayout.setEndIconOnClickListener(null);
        textInputLayout.setEndIconDrawable(null);
        textInputLayout.setEndIconContentDescription(null);
    }
}
