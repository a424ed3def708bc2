/*
 * Swipe-to-refresh handler for the chat screen. Each pull schedules the history load one second
 * later on the looper of the thread that delivered the pull.
 */
package com.android.mmj.chat.activity;

import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;

class ChatRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final HXChatActivity activity;

    ChatRefreshListener(HXChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        (new Handler()).postDelayed(new LoadMoreMessagesTask(this), 1000L);
    }
}
