/*
 * Blacklist item of the chat settings popup; it does not blacklist by itself but opens
 * AlertDialogActivity to confirm, so the blacklisting follows only from the result delivered back
 * to UserSettingActivity.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;

import com.android.mmj.sports.R;

class UserSettingBlacklistClickListener implements View.OnClickListener {

    final UserSettingActivity activity;

    UserSettingBlacklistClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Confirmation happens in a separate dialog activity; its answer comes back to
     * onActivityResult with request code 25.
     */
    public void onClick(View view) {
        Intent intent = new Intent(this.activity.context, AlertDialogActivity.class);
        // The message is resolved from resources here, so the dialog activity receives a ready
        // string.
        intent.putExtra("msg", this.activity.getString(R.string.Into_the_blacklist));
        intent.putExtra("cancel", true);
        // cancel and position are passed to AlertDialogActivity as they are.
        intent.putExtra("position", -1);
        this.activity.startActivityForResult(intent, UserSettingActivity.REQUEST_CODE);
        // The popup is closed only after the dialog activity is launched.
        this.activity.popupWindow.dismiss();
    }
}
