/*
 * This does the same work as SportViewStepCountListener, writing animatedNumber, so only one of
 * the two should drive the view at a time.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewStepsListener implements ValueAnimator.AnimatorUpdateListener {
    final SportView owner;

    SportViewStepsListener(SportView sportView) {
        owner = sportView;
    }
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Values must print as plain integers; a value such as 1.5 throws NumberFormatException.
        owner.animatedNumber = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.invalidate();
    }
}
