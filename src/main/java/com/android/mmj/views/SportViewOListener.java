package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewOListener implements ValueAnimator.AnimatorUpdateListener {
    SportViewOListener(SportView sportView) {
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
