/*
 * This does the same work as SportViewCalorieArcListener: both write primaryProgress, so whichever
 * animator ran last sets the drawn value.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewCaloriesListener implements ValueAnimator.AnimatorUpdateListener {
    SportViewCaloriesListener(SportView sportView) {
        owner = sportView;
    }

    final SportView owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast requires a Float animator; int values would throw ClassCastException.
        owner.primaryProgress = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
