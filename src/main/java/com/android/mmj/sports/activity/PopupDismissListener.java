/*
 * When the popup it is registered on closes, sets the activity window's alpha back to 1, fully
 * opaque. The attributes are read, changed and written back, so other window settings keep their
 * values.
 */
package com.android.mmj.sports.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupDismissListener implements PopupWindow.OnDismissListener {
    final DeviceManageActivity activity;

    PopupDismissListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.alpha = 1f;
        activity.getWindow().setAttributes(params);
    }
}
