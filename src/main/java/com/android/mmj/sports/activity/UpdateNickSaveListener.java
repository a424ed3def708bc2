/*
 * Save button of UpdateNickActivity: it hands off to submitNick, which holds the submit logic.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class UpdateNickSaveListener implements View.OnClickListener {
    final UpdateNickActivity activity;

    UpdateNickSaveListener(UpdateNickActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.submitNick();
    }
}
