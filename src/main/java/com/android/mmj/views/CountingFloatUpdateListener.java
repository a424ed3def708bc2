/*
 * Per-frame listener for CountingTextView's float count. It shows each animated value through the
 * view's DecimalFormat, and on the last frame it clears the animating flag and fires the end
 * listener.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class CountingFloatUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final CountingTextView owner;

    CountingFloatUpdateListener(CountingTextView countingTextView) {
        owner = countingTextView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        owner.setText(owner.format.format(
                Float.parseFloat(animation.getAnimatedValue().toString())));
        if (animation.getAnimatedFraction() >= 1.0f) {
            owner.animating = 0;
            if (owner.endListener != null) {
                owner.endListener.onEnd();
            }
        }
    }
}
