package com.pridelix.broadband.view;

import android.animation.ValueAnimator;

/**
 * Passes every update of the ValueAnimator, together with the wrapped view, to
 * SpeedView2.updateArrow.
 */
final class SpeedAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    private final SpeedView2 view;

    private SpeedAnimatorListener(SpeedView2 view) {
        this.view = view;
    }

    public static ValueAnimator.AnimatorUpdateListener create(SpeedView2 view) {
        return new SpeedAnimatorListener(view);
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        view.updateArrow(valueAnimator);
    }
}
