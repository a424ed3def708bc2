/*
 * Dialog button handler for UserSettingActivity. It dismisses the dialog, then runs
 * UserSettingDeleteTask on a new thread, so the deletion happens off the UI thread.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

class DeleteContactClickListener implements DialogInterface.OnClickListener {

    final UserSettingActivity activity;

    DeleteContactClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();

        new Thread(new UserSettingDeleteTask(this)).start();
    }

}
