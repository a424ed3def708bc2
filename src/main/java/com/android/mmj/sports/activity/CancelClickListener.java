/*
 * Click handler for SecurityActivity that drops the entry at index 1 of the shared ActivityStack
 * list and then finishes the activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.android.mmj.util.ActivityStack;

class CancelClickListener implements View.OnClickListener {

    public void onClick(View view) {
        try {
            ActivityStack.getInstance().getActivities().remove(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The removal failure is only logged, so the activity still finishes.
        activity.finish();
    }

    final SecurityActivity activity;

    CancelClickListener(SecurityActivity activity) {
        super();
        this.activity = activity;
    }
}
