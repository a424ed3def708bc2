/*
 * Close handler for the chat screen: when the starting intent has a "notification" extra it first
 * launches the home tab activity, and then it finishes the chat either way.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.sports.activity.HomeTabActivity;

class ChatCloseListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatCloseListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.getIntent().hasExtra("notification")) {
            Intent intent = new Intent(activity, HomeTabActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
