/*
 * A float animator drives the SportView's secondaryProgress, and the view is redrawn after each
 * frame so the new value shows at once.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewMinuteArcListener implements ValueAnimator.AnimatorUpdateListener {

    SportViewMinuteArcListener(SportView sportView) {
        owner = sportView;
    }
    final SportView owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Float values, because the cast allows no other type.
        owner.secondaryProgress = (float) animation.getAnimatedValue();
        owner.invalidate();
    }
}
