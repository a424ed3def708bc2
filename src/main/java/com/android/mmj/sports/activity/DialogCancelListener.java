/*
 * Cancel listener for a device management dialog; onCancel is empty, so cancelling does nothing
 * beyond closing the dialog.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DeviceManageActivity activity;

    DialogCancelListener(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
