/*
 * Confirm button of the logout dialog; any button index passed to it triggers activity.logoutUser.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class SystemSettingConfirmListener implements DialogInterface.OnClickListener {
    final SystemSetting activity;

    SystemSettingConfirmListener(SystemSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logoutUser();
    }
}
