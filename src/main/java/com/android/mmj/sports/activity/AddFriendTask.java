package com.android.mmj.sports.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMContactManager;

/**
 * Background task that sends a friend request with a localized reason, then sends a friend
 * message.
 */
class AddFriendTask implements Runnable {
    final FaceAddFriend friend;
    private final String userName;

    AddFriendTask(FaceAddFriend friend, String userName) {
        this.friend = friend;
        this.userName = userName;
    }

    @Override
    public void run() {
        try {
            String userReason = friend.getResources().getString(R.string.Add_a_friend);
            EMContactManager.getInstance().addContact(userName, userReason);
            friend.sendFriendMessage(userName);
            // Toasts must run on the UI thread, so both outcomes are posted through runOnUiThread.
            friend.runOnUiThread(new AddFriendSuccessNotifier(this));
        } catch (Exception e) {
            // If sendFriendMessage throws after the request was sent, the failure notifier still
            // runs.
            friend.runOnUiThread(new AddFriendFailureNotifier(this, e));
        }
    }
}
