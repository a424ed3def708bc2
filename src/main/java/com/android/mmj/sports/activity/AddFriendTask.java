/*
 * Sends a friend request to userName with the Add_a_friend text as the reason, then calls
 * sendFriendMessage, and posts the success or failure notifier to the UI thread.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMContactManager;

class AddFriendTask implements Runnable {
    final FaceAddFriend activity;
    private final String userName;

    AddFriendTask(FaceAddFriend activity, String userName) {
        this.activity = activity;
        this.userName = userName;
    }

    @Override
    public void run() {
        // An exception from either step posts the failure notifier, even when sendFriendMessage
        // fails after addContact has already succeeded.
        try {
            String userReason = activity.getResources().getString(R.string.Add_a_friend);
            EMContactManager.getInstance().addContact(userName, userReason);
            activity.sendFriendMessage(userName);
            activity.runOnUiThread(new AddFriendSuccessNotifier(this));
        } catch (Exception e) {
            activity.runOnUiThread(new AddFriendFailureNotifier(this, e));
        }
    }
}
