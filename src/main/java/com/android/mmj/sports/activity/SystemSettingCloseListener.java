/*
 * Close button for SystemSetting: it removes index 1 from ActivityStack's list, then finishes the
 * activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.android.mmj.util.ActivityStack;

class SystemSettingCloseListener implements View.OnClickListener {
    final SystemSetting activity;

    SystemSettingCloseListener(SystemSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // With fewer than two tracked activities the removal throws; the exception is printed
            // and finish still runs.
            ActivityStack.getInstance().getActivities().remove(1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.activity.finish();
    }
}
