/*
 * Runs when SportView's preceding animation ends. It pulses smallBallSize up by a tenth and back
 * over 150 ms through SportViewBounceUpdateListener, shows the current record's steps, calories,
 * distance and minutes, and attaches SportViewBounceNextListener to the pulse.
 */
package com.android.mmj.views;

import android.animation.Animator;
import android.animation.ValueAnimator;

class SportViewBounceEndListener implements Animator.AnimatorListener {
    final SportView owner;

    SportViewBounceEndListener(SportView sportView) {
        owner = sportView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 球的大小先放大到1.1倍再恢复
        ValueAnimator valueAnimator = ValueAnimator.ofInt(owner.smallBallSize,
                (int) (owner.smallBallSize * 1.1), owner.smallBallSize);
        // Example: smallBallSize 40 animates 40 to 44 to 40; the cast truncates, so 45 peaks at 49
        // rather than 49.5.
        valueAnimator.addUpdateListener(new SportViewBounceUpdateListener(SportViewBounceEndListener.this));

        valueAnimator.setDuration(150);
        valueAnimator.start();//开始

        // currentIndex must point at an existing entry of records, or get throws.
        owner.showSteps(owner.records.get(owner.currentIndex).getSteps());
        owner.showCalories(owner.records.get(owner.currentIndex).getCalories());
        owner.showDistance(owner.records.get(owner.currentIndex).getDistance());
        owner.showMinutes(owner.records.get(owner.currentIndex).getMinutes());

        valueAnimator.addListener(new SportViewBounceNextListener(SportViewBounceEndListener.this));
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }


    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
