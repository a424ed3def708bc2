/*
 * Copies each animated int into SportView's currentBallSize and redraws, so the ball grows and
 * shrinks with the pulse.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewSwingUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SportViewSwingEndListener owner;

    SportViewSwingUpdateListener(SportViewSwingEndListener sportViewSwingEndListener) {
        owner = sportViewSwingEndListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.owner.currentBallSize = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.owner.invalidate();
    }
}
