package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Forwards clicks to the activity's onPrimaryClick.
 */
class ChatPrimaryClickListener implements View.OnClickListener {
    final HXChatActivity activity;

    ChatPrimaryClickListener(HXChatActivity hxchatactivity) {
        activity = hxchatactivity;
    }

    @Override
    public void onClick(View view) {
        activity.onPrimaryClick();
    }
}
