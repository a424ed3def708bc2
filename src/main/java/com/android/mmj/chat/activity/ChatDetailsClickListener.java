/*
 * A click listener that holds the chat activity and calls its onActionClick on every click,
 * whichever view was clicked.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onActionClick.
 */
class ChatDetailsClickListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatDetailsClickListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick();
    }
}
