/*
 * Menu button handler of the chat settings screen; the tapped view goes to showPopupMenu, which
 * positions the popup.
 */
package com.android.mmj.chat.activity;

import android.view.View;

class UserSettingMenuClickListener implements View.OnClickListener {

    final UserSettingActivity activity;


    UserSettingMenuClickListener(UserSettingActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the popup menu, handing over the tapped view unchanged.
     */
    public void onClick(View view) {
        this.activity.showPopupMenu(view);
    }
}
