/*
 * Success branch of UserSettingBlacklistTask on the UI thread; it gets the same progress dialog as
 * the failure branch and reaches the activity through owner.activity.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.Toast;

import com.android.mmj.sports.R;

class UserSettingBlacklistSuccessTask implements Runnable {

    final UserSettingBlacklistTask owner;
    private final ProgressDialog progressDialog;

    UserSettingBlacklistSuccessTask(UserSettingBlacklistTask task, ProgressDialog progressDialog) {
        this.owner = task;
        this.progressDialog = progressDialog;
    }

    /**
     * Dismisses progress first, then reopens the chat with the same user and
     * finishes this activity.
     */
    public void run() {
        this.progressDialog.dismiss();
        Toast.makeText(this.owner.activity.getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
        // Unlike the user details path, success reopens HXChatActivity rather than home, carrying
        // the settings activity's userId and nickname.
        this.owner.activity.startActivity(new Intent(this.owner.activity, HXChatActivity.class).putExtra("userId", this.owner.activity.userId).putExtra("nickname", this.owner.activity.nickname));
        // Finishing after the start keeps the settings screen off the back stack.
        this.owner.activity.finish();
    }


}
