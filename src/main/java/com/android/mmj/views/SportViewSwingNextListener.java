/*
 * Runs after the swing pulse finishes. It picks the next record index, wrapping from the last
 * record to 0, clears SportView's animating flag and redraws.
 */
package com.android.mmj.views;

import android.animation.Animator;

class SportViewSwingNextListener implements Animator.AnimatorListener {
    final SportViewSwingEndListener owner;

    SportViewSwingNextListener(SportViewSwingEndListener sportViewSwingEndListener) {
        owner = sportViewSwingEndListener;
    }

    @Override
    public void onAnimationStart(Animator animation) {

    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Example: with 3 records, index 0 gives 1 and index 2 wraps to 0.
        if (owner.owner.currentIndex != owner.owner.records.size() - 1) {
            owner.owner.nextIndex = owner.owner.currentIndex + 1;
        } else {
            owner.owner.nextIndex = 0;
        }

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
