/*
 * Background job that, only when ChatHelper reports a logged-in user, loads all stored
 * conversations and then syncs contacts through the activity. If the chat SDK throws, the error is
 * printed and the contact sync is skipped.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class LoadConversationsTask implements Runnable {
final HomeTabActivity activity;

LoadConversationsTask(HomeTabActivity activity) {
    this.activity = activity;
}

@Override
public void run() {
    if (ChatHelper.getInstance().isLoggedIn()) {
        // 获取所有会话
        try {
            EMChatManager.getInstance().loadAllConversations();
            activity.syncContacts();
        } catch (EaseMobException e) {
            e.printStackTrace();
        }
    }
}
}
