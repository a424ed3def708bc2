/*
 * Unlike the numeric listeners, this one keeps the animator's value as text in animatedText, so a
 * Float 1.5 reaches the view as "1.5" without being parsed.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

/**
 * 观察者模式
 */
class SportViewDistanceListener implements ValueAnimator.AnimatorUpdateListener {
    final SportView owner;

    /**
     * Each frame stores the animated value as text and redraws the view.
     */
    SportViewDistanceListener(SportView sportView) {
        owner = sportView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.animatedText = animation.getAnimatedValue().toString();
        owner.invalidate();
    }
}
