/*
 * Chat-login callback for step 4. It follows the step-1 callback but takes the nick from the
 * "nickname" extra rather than from an input field.
 */
package com.android.mmj.sports.activity;

import android.util.Log;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ImproveInfo4LoginCallback implements EMCallBack {
    final ImproveInfo4 owner;

    ImproveInfo4LoginCallback(final ImproveInfo4 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess() {
        // A missing uid falls back to -1, so the name becomes the MD5 of "-1".
        LeSeeApplication.getInstance().setUserName(AppUtils.md5(owner.prefs.getInt("uid", -1) + ""));
        LeSeeApplication.getInstance().setPassword(owner.prefs.getString("pwd", ""));
        owner.runOnUiThread(new LoginSuccessNoopTask(this));
        try {
            // ** manually load all local groups and
            // conversations */
            EMGroupManager.getInstance().loadAllGroups();
            EMChatManager.getInstance().loadAllConversations();

            owner.syncContacts();
        } catch (Exception e) {
            e.printStackTrace();
            owner.runOnUiThread(new LoginFailureTask(this));
            // An error while loading groups, conversations or contacts ends here, with no nick
            // update and no message 4.
            return;
        }
        boolean updatenick = EMChatManager.getInstance().updateCurrentUserNick(owner.extras.getString("nickname"));
        if (!updatenick) {
            // A failed nick update is only logged; the flow still goes on to message 4.
            Log.e("LoginActivity", "update current user nick fail");
        }
        owner.handler.obtainMessage(4).sendToTarget();
    }

    @Override
    public void onError(int code, String message) {
        owner.runOnUiThread(new LoginErrorNoopTask(this));
    }

    @Override
    public void onProgress(int progress, String status) {
    }
}
