/*
 * Close button of the add-friend screen; a click finishes the activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class FaceAddFriendCloseListener implements View.OnClickListener {
    final FaceAddFriend activity;

    FaceAddFriendCloseListener(FaceAddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
