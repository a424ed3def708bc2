/*
 * At the end of a bounce animation, this listener moves the SportView it reaches through a
 * SportViewBounceEndListener to its next record, clears isAnimating and redraws.
 */
package com.android.mmj.views;

import android.animation.Animator;

class SportViewBounceNextListener implements Animator.AnimatorListener {
    final SportViewBounceEndListener owner;

    SportViewBounceNextListener(SportViewBounceEndListener sportViewBounceEndListener) {
        owner = sportViewBounceEndListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The index wraps around: with 3 records and currentIndex 2, nextIndex becomes 0. An empty
        // records list makes the modulo throw ArithmeticException.
        owner.owner.nextIndex = (owner.owner.currentIndex + 1) % owner.owner.records.size();
        owner.owner.isAnimating = false;
        owner.owner.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {

    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
