/*
 * Loads one older page of chat history when the swipe refresh fires, then updates the
 * hasMoreMessages flag. When the list is not at the top, a load is in progress or no more messages
 * remain, it shows a toast instead. The spinner is stopped on success, on exception and on the
 * toast path.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;
import com.easemob.chat.EMMessage;

import java.util.List;

class LoadMoreMessagesTask implements Runnable {
    final ChatRefreshListener refreshListener;

    LoadMoreMessagesTask(ChatRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void run() {
        if (refreshListener.activity.messageList.getFirstVisiblePosition() == 0 && !refreshListener.activity.isLoadingMore && refreshListener.activity.hasMoreMessages) {
            List<EMMessage> list;
            try {
                // chatType 1 uses the single-chat loader and any other value the group loader,
                // each fetching up to 20 messages before the adapter's first message id.
                if (refreshListener.activity.chatType == 1)
                    list = refreshListener.activity.conversation.loadMoreMsgFromDB(refreshListener.activity.adapter.getMessage(0).getMsgId(), 20);
                else
                    list = refreshListener.activity.conversation.loadMoreGroupMsgFromDB(refreshListener.activity.adapter.getMessage(0).getMsgId(), 20);
            } catch (Exception exception) {
                refreshListener.activity.refreshLayout.setRefreshing(false);
                return;
            }
            if (list.size() > 0) {
                refreshListener.activity.adapter.notifyDataSetChanged();
                refreshListener.activity.adapter.scrollToPosition(list.size() - 1);
                // A short page means the store ran out: 13 loaded messages clear hasMoreMessages
                // and scroll to index 12, while a full 20 leaves it set for the next pull. After
                // an exception the flags stay unchanged, so the next pull tries again.
                if (list.size() != 20) {
                    refreshListener.activity.hasMoreMessages = false;
                }
            } else {
                refreshListener.activity.hasMoreMessages = false;
            }
            refreshListener.activity.isLoadingMore = false;
        } else {
            Toast.makeText(refreshListener.activity, refreshListener.activity.getResources().getString(R.string.no_more_messages), Toast.LENGTH_SHORT).show();
        }
        refreshListener.activity.refreshLayout.setRefreshing(false);
    }
}
