/*
 * Runs when SportView's swing animation ends. It pulses ballSize up by a tenth and back over 150
 * ms while SportViewSwingUpdateListener feeds currentBallSize, shows the current record's four
 * figures, and hands the pulse's end to SportViewSwingNextListener.
 */
package com.android.mmj.views;

import android.animation.Animator;
import android.animation.ValueAnimator;

class SportViewSwingEndListener implements Animator.AnimatorListener {
    final SportView owner;

    SportViewSwingEndListener(SportView sportView) {
        owner = sportView;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // 球的大小先放大到1.1倍再恢复
        ValueAnimator valueAnimator = ValueAnimator.ofInt(owner.ballSize,
                (int) (owner.ballSize * 1.1), owner.ballSize);

        // Example: ballSize 100 animates 100 to 110 to 100; the cast truncates, so 95 peaks at
        // 104.
        valueAnimator.addUpdateListener(new SportViewSwingUpdateListener(SportViewSwingEndListener.this));

        valueAnimator.setDuration(150);
        valueAnimator.start();//开始

        // currentIndex must point at an existing entry of records, or get throws.
        owner.showSteps(owner.records.get(owner.currentIndex).getSteps());
        owner.showCalories(owner.records.get(owner.currentIndex).getCalories());
        owner.showDistance(owner.records.get(owner.currentIndex).getDistance());
        owner.showMinutes(owner.records.get(owner.currentIndex).getMinutes());

        valueAnimator.addListener(new SportViewSwingNextListener(SportViewSwingEndListener.this));

    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }


    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
