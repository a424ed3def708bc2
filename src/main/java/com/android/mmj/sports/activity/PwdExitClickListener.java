/*
 * Exit listener for InputPwdActivity: removes two entries from ActivityStack by index, then
 * finishes the screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.android.mmj.util.ActivityStack;

class PwdExitClickListener implements View.OnClickListener {
    final InputPwdActivity owner;

    PwdExitClickListener(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override // android.view.View$OnClickListener
    public void onClick(View v) {
        try {
            // Any exception from either removal is printed and swallowed, so finish always runs.
            ActivityStack.getInstance().getActivities().remove(1);
            ActivityStack.getInstance().getActivities().remove(2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.owner.finish();
    }
}
