package textfield.indicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import animation.IndicatorAnimationUtils;

import com.google.android.material.R;
import com.google.android.material.animation.AnimatorSetCompat;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Manages the views corresponding to helper text and error messages beneath the EditText.
 */
public final class IndicatorViewController {

    public final Context context;
    public final TextInputLayout inputLayout;
    /**
     * Distance in pixels a caption slides down from when it appears. It starts at minus this value
     * and ends at 0.
     */
    public final float captionTranslationY;

    /**
     * Set only while a caption transition runs. The end listener resets it to null.
     */
    public Animator currentAnimator;

    public FrameLayout indicatorFrame;
    public LinearLayout indicatorArea;

    // Views added to the indicator area, and the part of them held by the frame.
    public int indicatorsAdded;
    public int frameIndicatorsAdded;

    public CharSequence errorText;
    public boolean errorEnabled;
    public TextView errorView;
    public int errorTextAppearance;
    public ColorStateList errorTextColors;

    public CharSequence helperText;
    public boolean helperTextEnabled;
    public TextView helperTextView;
    public int helperTextAppearance;
    public ColorStateList helperTextColors;

    public CharSequence hintText;
    // Caption state currently displayed: 0 none, 1 error, 2 helper text.
    public int captionState;

    // Caption state to display next.
    public int newState;

    public Typeface typeface;

    public IndicatorViewController(TextInputLayout textInputLayout) {
        context = textInputLayout.getContext();
        inputLayout = textInputLayout;
        captionTranslationY =
                context.getResources().getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    }

    /**
     * Cancelling first makes any running transition's end callback set captionState before the new
     * transition is computed.
     */
    public void hide() {
        // Clear the error and fall back to the helper text if it is enabled.
        errorText = null;
        cancelCaptionAnimator();
        // newState changes here only while the error is the shown caption. Otherwise the pending
        // state is kept.
        if (captionState == 1) {
            if (helperTextEnabled && !TextUtils.isEmpty(helperText)) {
                newState = 2;
            } else {
                newState = 0;
            }
        }
        // With null as the text, any error view that still holds text counts as changed, so the
        // transition animates.
        updateCaptionViewsVisibility(
                captionState, newState, shouldAnimateCaptionView(errorView, null));
    }

    // Checks whether the error text exists.
    public boolean shouldShowError() {
        // Looks only at the next state, not the one on screen, and needs non-empty error text.
        return newState == 1 && errorView != null && !(TextUtils.isEmpty(errorText));
    }

    // Matches the indicator area's start and end padding to the EditText.
    public void adjustIndicatorPadding() {
        if (indicatorArea == null || inputLayout.getEditText() == null) {
            return;
        }
        indicatorArea.setPaddingRelative(
                inputLayout.getEditText().getPaddingStart(),
                0,
                inputLayout.getEditText().getPaddingEnd(),
                0);
    }

    // Cancels the running caption animation, if any.
    public void cancelCaptionAnimator() {
        if (currentAnimator != null) {
            currentAnimator.cancel();
        }
    }

    // Whether the helper or error messages should animate while transitioning.
    public final boolean shouldAnimateCaptionView(TextView captionView, CharSequence text) {
        // Animates only a laid-out, enabled layout, and only when the state or the shown text
        // actually changes.
        return inputLayout.isLaidOut()
                && inputLayout.isEnabled()
                && (newState != captionState
                || captionView == null
                || !TextUtils.equals(captionView.getText(), text));
    }

    // Animate showing and hiding the helper or error captions.
    public final void updateCaptionViewsVisibility(
            final int oldState, final int newState, boolean animate) {
        // With no change of state nothing is shown or hidden, and the layout is not refreshed
        // either.
        if (oldState == newState) {
            return;
        }
        if (animate) {
            AnimatorSet set = new AnimatorSet();
            // Stored before start so that cancelCaptionAnimator can stop this set.
            currentAnimator = set;
            List<Animator> animators = new ArrayList<>();
            addFadeAnimators(animators, helperTextEnabled, helperTextView, 2, oldState, newState);
            addFadeAnimators(animators, errorEnabled, errorView, 1, oldState, newState);
            AnimatorSetCompat.playTogether(set, animators);
            // Resolved now so the listener acts on the views of this transition, even if the
            // fields change before it ends.
            final TextView captionViewFromState = getCaptionViewFromState(oldState);
            final TextView captionViewToState = getCaptionViewFromState(newState);
            set.addListener(
                    new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // captionState moves only at the end or on cancel, so a transition in
                            // flight still reports the old state.
                            captionState = newState;
                            currentAnimator = null;
                            if (captionViewFromState != null) {
                                captionViewFromState.setVisibility(View.INVISIBLE);
                                if (oldState == 1 && errorView != null) {
                                    // Error text is cleared only after the fade-out, so it stays
                                    // readable while it fades.
                                    errorView.setText(null);
                                }
                            }
                            if (captionViewToState != null) {
                                // Resets slide and opacity so a cancelled transition leaves the
                                // view fully in place.
                                captionViewToState.setTranslationY(0f);
                                captionViewToState.setAlpha(1f);
                            }
                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            if (captionViewToState != null) {
                                // The incoming view turns visible at the start so its fade-in and
                                // slide can be seen.
                                captionViewToState.setVisibility(View.VISIBLE);
                            }
                        }
                    });
            set.start();
        } else {
            // Without animation the swap is immediate: the new view is shown at full opacity, then
            // the old one is hidden.
            if (newState != 0) {
                TextView captionViewToState = getCaptionViewFromState(newState);
                if (captionViewToState != null) {
                    captionViewToState.setVisibility(View.VISIBLE);
                    captionViewToState.setAlpha(1f);
                }
            }
            if (oldState != 0) {
                TextView captionViewFromState = getCaptionViewFromState(oldState);
                if (captionViewFromState != null) {
                    captionViewFromState.setVisibility(View.INVISIBLE);
                    if (oldState == 1 && errorView != null) {
                        errorView.setText(null);
                    }
                }
            }
            captionState = newState;
        }
        // Refreshes the edit text background, the label and the box state for the new caption.
        inputLayout.refreshDrawableState();
    }

    // Returns the text view corresponding to the specified caption state.
    public final TextView getCaptionViewFromState(int captionState) {
        switch (captionState) {
            case 1:
                return errorView;
            case 2:
                return helperTextView;
            default:
                return null;
        }
    }

    /**
     * Sets a {@link TextView} to be placed below the editText.
     *
     * @param indicatorView TextView to add under the editText.
     * @param index         Position index to add the container for the indicatorView.
     */
    public void addIndicator(TextView indicatorView, int index) {
        // Created on the first indicator only. Later calls reuse the same area and frame.
        if (indicatorArea == null && indicatorFrame == null) {
            indicatorArea = new LinearLayout(context);
            indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
            inputLayout.addView(
                    indicatorArea,
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT); // Match width, wrap height.

            // The frame takes up all remaining width; indicators at index 0 and 1 go inside it.
            indicatorFrame = new FrameLayout(context);
            // Zero width with weight 1 gives the frame whatever width the other indicators leave.
            LinearLayout.LayoutParams spaceParams =
                    new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f);
            indicatorArea.addView(indicatorFrame, spaceParams);
            if (inputLayout.getEditText() != null) {
                adjustIndicatorPadding();
            }
        }
        // Indexes 0 and 1 share the frame and so overlap. Any other index is placed after the
        // frame, side by side.
        if (index == 0 || index == 1) {
            indicatorFrame.setVisibility(View.VISIBLE);
            indicatorFrame.addView(indicatorView);
            frameIndicatorsAdded++;
        } else {
            // Wrap width and height.
            indicatorArea.addView(indicatorView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        indicatorArea.setVisibility(View.VISIBLE);
        indicatorsAdded++;
    }

    // Adds a fade animator for a caption view that is being shown or hidden, plus a slide-down
    // animator when it is being shown.
    public final void addFadeAnimators(
            List<Animator> animators,
            boolean captionEnabled,
            TextView captionView,
            final int captionViewState,
            int oldState,
            int newState) {
        // A missing or disabled caption adds no animator.
        if (captionView == null || !captionEnabled) {
            return;
        }
        // Only the views leaving or entering take part. For example, going from 1 to 2 fades the
        // error out and fades and slides the helper in.
        if (captionViewState == newState || captionViewState == oldState) {
            boolean captionVisible = captionViewState == newState;
            ObjectAnimator opacityAnimator =
                    ObjectAnimator.ofFloat(captionView, View.ALPHA, captionVisible ? 1f : 0f);
            // The fade takes 167 ms and the slide-in 217 ms, so an appearing caption settles after
            // it is already opaque.
            opacityAnimator.setDuration(167L);
            opacityAnimator.setInterpolator(IndicatorAnimationUtils.LINEAR_INTERPOLATOR);
            animators.add(opacityAnimator);
            if (captionViewState == newState) {
                // Example: with captionTranslationY of 10 px, the caption moves from -10 to 0.
                final float translateYFrom = -captionTranslationY;
                ObjectAnimator translationYAnimator =
                        ObjectAnimator.ofFloat(
                                captionView, View.TRANSLATION_Y, translateYFrom, 0f);
                translationYAnimator.setDuration(217L);
                translationYAnimator.setInterpolator(IndicatorAnimationUtils.SLIDE_INTERPOLATOR);
                animators.add(translationYAnimator);
            }
        }
    }

    // Removes the indicators (such as error or helper text) from a view when no longer in use.
    public void removeIndicator(TextView indicator, int position) {
        // Nothing was ever added, so there is nothing to remove.
        if (indicatorArea == null) {
            return;
        }
        if ((position == 0 || position == 1) && indicatorFrame != null) {
            // The frame hides when its count reaches zero. The count stays right only if removals
            // use the same index as the matching adds.
            if (--frameIndicatorsAdded == 0) {
                indicatorFrame.setVisibility(View.GONE);
            }
            indicatorFrame.removeView(indicator);
        } else {
            indicatorArea.removeView(indicator);
        }
        // The whole area hides once its last indicator is removed.
        if (--indicatorsAdded == 0) {
            indicatorArea.setVisibility(View.GONE);
        }
    }

    public int getErrorTextCurrentColor() {
        // Returns -1 when there is no error view.
        return errorView != null ? errorView.getCurrentTextColor() : -1;
    }

}
