/*
 * Exit button listener for ImproveInfo4: drops entry 3 from ActivityStack, then finishes the
 * screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.android.mmj.util.ActivityStack;

class ImproveInfo4ExitListener implements View.OnClickListener {
    final ImproveInfo4 owner;

    ImproveInfo4ExitListener(final ImproveInfo4 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // A failed removal, for instance on a shorter stack, is only printed, so finish still
        // runs.
        try {
            ActivityStack.getInstance().getActivities().remove(3);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.owner.finish();
    }
}
