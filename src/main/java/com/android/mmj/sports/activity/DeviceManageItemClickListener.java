/*
 * Click handler that opens the add-device popup and passes the clicked view on to
 * showAddDevicePopup.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class DeviceManageItemClickListener implements View.OnClickListener {
    final DeviceManageActivity activity;

    DeviceManageItemClickListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showAddDevicePopup(v);
    }
}
