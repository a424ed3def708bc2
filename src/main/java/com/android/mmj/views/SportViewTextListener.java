package com.android.mmj.views;

import android.animation.ValueAnimator;

/**
 * 观察者模式
 */
class SportViewTextListener implements ValueAnimator.AnimatorUpdateListener {
    final SportView owner;

    /**
     * Each frame stores the animated value as text and redraws the view.
     */
    SportViewTextListener(SportView sportView) {
        owner = sportView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.animatedText = animation.getAnimatedValue().toString();
        owner.invalidate();
    }
}
