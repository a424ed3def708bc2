/*
 * Exit button listener for ImproveInfo2: drops entry 1 from ActivityStack, then finishes the
 * screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.android.mmj.util.ActivityStack;

class ImproveInfo2ExitListener implements View.OnClickListener {
    final ImproveInfo2 owner;

    ImproveInfo2ExitListener(final ImproveInfo2 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A failed removal, for instance on a shorter stack, is only printed, so finish still
        // runs.
        try {
            ActivityStack.getInstance().getActivities().remove(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.owner.finish();
    }
}
