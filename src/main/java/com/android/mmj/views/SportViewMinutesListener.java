/*
 * This mirrors SportViewMinuteArcListener: both write secondaryProgress, so if both run at once,
 * the last frame written wins.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewMinutesListener implements ValueAnimator.AnimatorUpdateListener {
    SportViewMinutesListener(SportView sportView) {
        owner = sportView;
    }

    final SportView owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Same Float-only rule as primaryProgress; another value type fails the cast.
        owner.secondaryProgress = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
