/*
 * Delete item of the chat settings popup menu: showDeleteDialog runs first, then popupWindow is
 * dismissed in the same tap.
 */
package com.android.mmj.chat.activity;

import android.view.View;

class UserSettingDeleteClickListener implements View.OnClickListener {


    final UserSettingActivity activity;

    UserSettingDeleteClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Shows the delete confirmation dialog first, then closes the popup window.
     */
    public void onClick(View view) {
        this.activity.showDeleteDialog();
        this.activity.popupWindow.dismiss();
    }
}
