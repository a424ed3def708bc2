/*
 * Each int frame of a bounce animator is copied into currentSmallBallSize on the SportView behind
 * a SportViewBounceEndListener, and that view is redrawn.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewBounceUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final SportViewBounceEndListener owner;

    SportViewBounceUpdateListener(SportViewBounceEndListener sportViewBounceEndListener) {
        owner = sportViewBounceEndListener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.owner.currentSmallBallSize = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.owner.invalidate();
    }
}
