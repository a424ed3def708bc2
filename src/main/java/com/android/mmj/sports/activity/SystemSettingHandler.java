/*
 * Routes results back to the settings screen by message code: 0 shows the logout error toast, 1
 * starts the application-level logout with LogoutCallback, and 2 toasts the text in msg.obj. Other
 * codes are ignored.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class SystemSettingHandler extends Handler {
    final SystemSetting settingActivity;

    SystemSettingHandler(SystemSetting settingActivity) {
        this.settingActivity = settingActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                Toast.makeText(settingActivity, settingActivity.getString(R.string.out_login_error), Toast.LENGTH_SHORT).show();
                break;
            case 1:
                // Completion arrives in LogoutCallback, which hands off to LogoutRunnable on the
                // UI thread.
                LeSeeApplication.getInstance().logout(true, new LogoutCallback(this));
                break;

            case 2:
                // msg.obj must be non-null here, or toString throws.
                Toast.makeText(settingActivity, msg.obj.toString(), Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }

    }

}
