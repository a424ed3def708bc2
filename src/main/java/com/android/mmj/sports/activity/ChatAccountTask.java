/*
 * Background job started for handler message 8. It creates a chat-server account whose name is the
 * stored uid and whose password is the MD5 of that uid. The result goes back to the UI thread:
 * ChatAccountSuccessTask on success, or ChatAccountErrorTask with the four prebuilt messages on
 * failure.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class ChatAccountTask implements Runnable {

    public void run() {
        try {
            // This is a blocking network call, so it runs on this worker thread. The uid defaults
            // to 0 when the pref is absent, giving the name "0".
            EMChatManager.getInstance().createAccountOnServer(
                    String.valueOf(handler.activity.prefs.getInt("uid", 0)),
                    AppUtils
                            .md5(String.valueOf(handler.activity.prefs.getInt("uid", 0))));
            handler.activity.runOnUiThread(new ChatAccountSuccessTask(this));
        } catch (final EaseMobException e) {
            handler.activity.runOnUiThread(new ChatAccountErrorTask(this, e, networkErrorMsg,
                    userExistsMsg, noPermissionMsg, registrationFailedMsg));
        }
    }

    final RegisterHandler handler;
    private final String networkErrorMsg;
    private final String userExistsMsg;
    private final String noPermissionMsg;
    private final String registrationFailedMsg;

    ChatAccountTask(RegisterHandler handler, String networkErrorMsg, String userExistsMsg, String noPermissionMsg,
                       String registrationFailedMsg) {
        super();
        this.handler = handler;
        this.networkErrorMsg = networkErrorMsg;
        this.userExistsMsg = userExistsMsg;
        this.noPermissionMsg = noPermissionMsg;
        this.registrationFailedMsg = registrationFailedMsg;
    }
}
