/*
 * Per-frame listener for CountingTextView's integer count. It shows each animated int as plain
 * text, and once the fraction reaches 1 it clears the animating flag and calls the end listener.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class CountingIntUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CountingTextView owner;

    CountingIntUpdateListener(CountingTextView countingTextView) {
        owner = countingTextView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.setText(animation.getAnimatedValue().toString());
        if (animation.getAnimatedFraction() >= 1.0f) {
            owner.animating = 0;
            if (owner.endListener != null) {
                owner.endListener.onEnd();
            }
        }
    }
}
