/*
 * A float animator drives the SportView's primaryProgress, and the view is invalidated after every
 * frame so each new value gets drawn.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewCalorieArcListener implements ValueAnimator.AnimatorUpdateListener {
    SportViewCalorieArcListener(SportView sportView) {
        owner = sportView;
    }

    final SportView owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, or this cast throws.
        owner.primaryProgress = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
