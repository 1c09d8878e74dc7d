package animation;

import android.animation.TimeInterpolator;

import com.google.android.material.animation.AnimationUtils;

/**
 * Interpolators of the caption transitions: a linear fade and a slide that slows down at its end.
 */
public class IndicatorAnimationUtils {
    /**
     * Material's shared instances; these interpolators hold no state, so every animation may use
     * the same one.
     */
    public static final TimeInterpolator LINEAR_INTERPOLATOR = AnimationUtils.LINEAR_INTERPOLATOR;
    public static final TimeInterpolator SLIDE_INTERPOLATOR = AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR;
}
