/*
 * Negative-button handler of the chat settings delete dialog; it keeps the activity but never
 * reads it.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

class UserSettingDeleteCancelListener implements DialogInterface.OnClickListener {

    final UserSettingActivity activity;

    UserSettingDeleteCancelListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Only closes the dialog; the activity is left unchanged.
     */
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
