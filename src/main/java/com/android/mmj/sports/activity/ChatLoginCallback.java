/*
 * EaseMob callback for the chat login started by LoginActivity. On success it records the uid as
 * the application's user name and the uid's MD5 as its password, then loads conversations, syncs
 * contacts and sets the chat nickname. A failure while loading hides the loading dialog and shows
 * an error on the UI thread. A login error is shown as a toast through LoginErrorRunnable.
 */
package com.android.mmj.sports.activity;

import android.util.Log;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class ChatLoginCallback implements EMCallBack {
    final LoginActivity activity;
    private final String nickname;

    ChatLoginCallback(LoginActivity activity, String nickname) {
        this.activity = activity;
        this.nickname = nickname;
    }

    @Override
    public void onSuccess() {
        LeSeeApplication.getInstance().setUserName(String.valueOf(activity.prefs.getInt("uid", 0)));
        LeSeeApplication.getInstance().setPassword(AppUtils.md5(String.valueOf(activity.prefs.getInt("uid", 0))));
        activity.runOnUiThread(new ChatLoginSuccessNoopTask(this));
        // Loading and contact sync must both succeed before the nickname is updated; if either
        // throws, the method returns early.
        try {
            EMChatManager.getInstance().loadAllConversations();
            activity.syncContacts();
        } catch (Exception e) {
            e.printStackTrace();
            activity.dismissLoading();
            activity.runOnUiThread(new ChatLoadFailureRunnable(this));
            return;
        }
        boolean isUser = EMChatManager.getInstance().updateCurrentUserNick(nickname);
        if (!isUser) {
            Log.e("LoginActivity", "update current user nick fail");
        }
    }

    @Override
    public void onProgress(int progress, String status) {
    }

    @Override
    public void onError(final int code, final String message) {
        activity.runOnUiThread(new LoginErrorRunnable(this, message));
    }
}
