/*
 * Close button of the device management screen; a click finishes the activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class DeviceManageCloseListener implements View.OnClickListener {
    final DeviceManageActivity activity;

    DeviceManageCloseListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
