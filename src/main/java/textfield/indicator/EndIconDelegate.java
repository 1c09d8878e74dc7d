package textfield.indicator;

import com.google.android.material.textfield.TextInputLayout;

/**
 * Base of the delegates that manage the end icon of a {@link TextInputLayout}.
 */
public abstract class EndIconDelegate {
    protected final TextInputLayout textInputLayout;

    /**
     * Package-private, so only subclasses in this package can call it.
     */
    EndIconDelegate(TextInputLayout textInputLayout) {
        this.textInputLayout = textInputLayout;
    }

    public abstract void clearEndIcon();
}
