/*
 * Failure branch of UserSettingBlacklistTask, run on the UI thread; the progress dialog comes from
 * the task rather than the activity, so the dialog shown for this request is the one closed.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.mmj.sports.R;

class UserSettingBlacklistFailureTask implements Runnable {

    final UserSettingBlacklistTask owner;
    private final ProgressDialog progressDialog;

    UserSettingBlacklistFailureTask(UserSettingBlacklistTask task, ProgressDialog progressDialog) {
        this.owner = task;
        this.progressDialog = progressDialog;
    }

    /**
     * Closes the progress dialog and shows a short failure toast; the activity stays open.
     */
    public void run() {
        this.progressDialog.dismiss();
        Toast.makeText(this.owner.activity.getApplicationContext(), R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT).show();
    }

}
