/*
 * An integer animator sets the SportView's animatedNumber. It shares that field with
 * SportViewStepsListener, so if both run together the last frame written wins.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewStepCountListener implements ValueAnimator.AnimatorUpdateListener {
    SportViewStepCountListener(SportView sportView) {
        owner = sportView;
    }

    final SportView owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Each frame parses the animated value as an integer and redraws the view.
        owner.animatedNumber = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.invalidate();
    }
}
