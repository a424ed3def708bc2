/*
 * Background job started by PwdHandler on message 9 that creates the chat account for the stored
 * uid, then hands the outcome back to the UI thread as CreateAccountSuccessTask or
 * CreateAccountErrorTask.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class CreateAccountTask implements Runnable {
    final PwdHandler owner;
    private final String networkErrorMsg;
    private final String existsErrorMsg;
    private final String permissionErrorMsg;
    private final String registrationErrorMsg;

    CreateAccountTask(final PwdHandler owner,
                      final String networkErrorMsg,
                      final String existsErrorMsg,
                      final String permissionErrorMsg,
                      final String registrationErrorMsg) {
        this.owner = owner;
        this.networkErrorMsg = networkErrorMsg;
        this.existsErrorMsg = existsErrorMsg;
        this.permissionErrorMsg = permissionErrorMsg;
        this.registrationErrorMsg = registrationErrorMsg;
    }

    @Override
    public void run() {
        // The user name is the uid from prefs as text and the password is its MD5; a missing uid
        // reads as 0, giving user "0" and md5("0").
        try {
            // 调用sdk注册方法
            EMChatManager.getInstance().createAccountOnServer(String.valueOf(this.owner.owner.prefs.getInt("uid", 0)),
                    AppUtils.md5(String.valueOf(this.owner.owner.prefs.getInt("uid", 0))));
            this.owner.owner.runOnUiThread(new CreateAccountSuccessTask(this));
        } catch (final EaseMobException e) {
            // The pre-resolved strings travel with the exception, so the error task needs no
            // resource lookups.
            this.owner.owner.runOnUiThread(new CreateAccountErrorTask(this, e, this.networkErrorMsg, this.existsErrorMsg, this.permissionErrorMsg, this.registrationErrorMsg));
        }
    }
}
