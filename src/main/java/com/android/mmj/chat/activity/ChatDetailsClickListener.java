package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onActionClick.
 */
class ChatDetailsClickListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatDetailsClickListener(HXChatActivity hxchatactivity) {
        activity = hxchatactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onActionClick();
    }
}
