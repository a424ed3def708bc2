/*
 * Chat SDK login callback for InputPwdActivity. On success it records the uid-based credentials,
 * closes the loading indicator, and loads conversations and contacts; on error it only closes the
 * indicator.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class EaseMobLoginCallback implements EMCallBack {
    final InputPwdActivity owner;

    EaseMobLoginCallback(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        LeSeeApplication.getInstance().setUserName(String.valueOf(owner.prefs.getInt("uid", 0)));
        LeSeeApplication.getInstance().setPassword(AppUtils.md5(String.valueOf(owner.prefs.getInt("uid", 0))));
        this.owner.runOnUiThread(new EaseMobLoginSuccessTask(this));
        // Conversations and contacts load on the callback's thread after the UI dismissal is
        // queued; a failure here logs out and toasts through EaseMobLoginFailureTask.
        try {
            EMChatManager.getInstance().loadAllConversations();
            this.owner.loadContacts();
        } catch (Exception e) {
            e.printStackTrace();
            this.owner.dismissLoading();
            this.owner.runOnUiThread(new EaseMobLoginFailureTask(this));
        }
    }

    @Override
    public void onError(int code, String message) {
        this.owner.runOnUiThread(new EaseMobLoginErrorTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
