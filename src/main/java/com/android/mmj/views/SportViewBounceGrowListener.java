/*
 * Each frame of an int animator becomes the owning SportView's currentBallSize, and the view is
 * invalidated so the ball is redrawn at that size.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewBounceGrowListener implements ValueAnimator.AnimatorUpdateListener {
    final SportView owner;

    SportViewBounceGrowListener(SportView sportView) {
        owner = sportView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must be an int animator, since toString output is parsed as an integer.
        owner.currentBallSize = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.invalidate();
    }
}
