/*
 * Chat login callback for RegisterActivity2. On success the chat user name is the prefs uid as
 * text and the password is its md5, so uid 42 gives name "42" and password md5("42"). It posts
 * EmptyUiTask, then loads conversations and contacts. If that load throws, it hides the progress,
 * posts LogoutOnFailureTask and returns before the nick update. onError posts LoginFailedToastTask
 * with the server message.
 */
package com.android.mmj.sports.activity;

import android.util.Log;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

class RegisterChatLoginCallback implements EMCallBack {
    public void onError(int code, final String message) {
        activity.runOnUiThread(new LoginFailedToastTask(this, message));

    }

    public void onProgress(int progress, String status) {
    }

    public void onSuccess() {

        LeSeeApplication.getInstance().setUserName(
                String.valueOf(activity.prefs
                        .getInt("uid", 0)));
        LeSeeApplication.getInstance().setPassword(
                AppUtils
                        .md5(String.valueOf(activity.prefs
                                .getInt("uid", 0))));
        activity.runOnUiThread(new EmptyUiTask(this));
        try {

            EMChatManager.getInstance().loadAllConversations();
            activity.loadContacts();
        } catch (Exception e) {
            e.printStackTrace();
            activity.hideProgress();
            activity.runOnUiThread(new LogoutOnFailureTask(
                    this));
            return;
        }
        // A failed nick update is only logged; the login still counts as done.
        if (!EMChatManager.getInstance().updateCurrentUserNick(
                nick)) {
            Log.e("RegisterActivity2",
                    "update current user nick fail");
        }


    }

    final RegisterActivity2 activity;
    private final String nick;

    RegisterChatLoginCallback(RegisterActivity2 register, String nick) {
        super();
        activity = register;
        this.nick = nick;
    }
}
