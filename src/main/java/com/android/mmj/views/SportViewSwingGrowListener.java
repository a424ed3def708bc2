/*
 * Like SportViewBounceGrowListener, this writes currentBallSize from an int animator and redraws,
 * so the two compete for the same field.
 */
package com.android.mmj.views;

import android.animation.ValueAnimator;

class SportViewSwingGrowListener implements ValueAnimator.AnimatorUpdateListener {
    SportViewSwingGrowListener(SportView sportView) {
        owner = sportView;
    }
    final SportView owner;

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Parses via toString, so each animated value must print as a plain integer.
        owner.currentBallSize = Integer.parseInt(animation.getAnimatedValue().toString());
        owner.invalidate();
    }
}
