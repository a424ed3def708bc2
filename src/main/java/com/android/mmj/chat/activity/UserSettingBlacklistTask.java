/*
 * Blacklists one user through the SDK, then hands the caller's progress dialog to
 * UserSettingBlacklistSuccessTask or UserSettingBlacklistFailureTask on the UI thread, so
 * whichever runs closes it. The username is passed in separately from activity.userId, which the
 * success task uses to reopen the chat.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Expected to run on a worker thread; results go back through runOnUiThread because they touch the
 * dialog and toasts.
 */
class UserSettingBlacklistTask implements Runnable {

    final UserSettingActivity activity;
    private final String userName;
    private final ProgressDialog progressDialog;

    UserSettingBlacklistTask(UserSettingActivity activity, String userName, ProgressDialog progressDialog) {
        this.activity = activity;
        this.userName = userName;
        this.progressDialog = progressDialog;
    }

    public void run() {
        try {
            // The success task is posted only if this call returns normally.
            EMContactManager.getInstance().addUserToBlackList(this.userName, false);
            this.activity.runOnUiThread(new UserSettingBlacklistSuccessTask(this, this.progressDialog));
        } catch (EaseMobException e) {
            // Only EaseMobException leads to the failure task.
            e.printStackTrace();
            // Failure is logged, then reported on the UI thread.
            this.activity.runOnUiThread(new UserSettingBlacklistFailureTask(this, this.progressDialog));
        }
    }

}
