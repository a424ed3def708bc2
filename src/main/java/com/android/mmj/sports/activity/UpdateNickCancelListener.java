/*
 * Cancel button of UpdateNickActivity: it finishes the activity without setting a result.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class UpdateNickCancelListener implements View.OnClickListener {
    final UpdateNickActivity activity;

    UpdateNickCancelListener(UpdateNickActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
