/*
 * Exit button listener for ImproveInfo3: drops entry 2 from ActivityStack, then finishes the
 * screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.android.mmj.util.ActivityStack;

class ImproveInfo3ExitListener implements View.OnClickListener {
    final ImproveInfo3 owner;

    ImproveInfo3ExitListener(final ImproveInfo3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A failed removal, for instance on a shorter stack, is only printed, so finish still
        // runs.
        try {
            ActivityStack.getInstance().getActivities().remove(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.owner.finish();
    }
}
