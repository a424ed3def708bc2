/*
 * Same exit flow as the close handler, but the check goes through the intent's extras bundle: a
 * "notification" key starts the home tab activity before the chat activity finishes.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.sports.activity.HomeTabActivity;

class ChatExitToHomeListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatExitToHomeListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (activity.getIntent().getExtras().containsKey("notification")) {
            Intent intent = new Intent(activity, HomeTabActivity.class);
            activity.startActivity(intent);
        }
        activity.finish();
    }
}
