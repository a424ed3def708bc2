/*
 * Holds the chat activity and calls its onPrimaryClick on every click, whichever view it is
 * attached to.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onPrimaryClick.
 */
class ChatSendClickListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatSendClickListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onPrimaryClick();
    }
}
