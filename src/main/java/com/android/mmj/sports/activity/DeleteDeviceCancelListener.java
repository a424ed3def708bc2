/*
 * Negative button of the delete-device dialog: it only cancels the dialog and leaves the device
 * row and lists untouched.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class DeleteDeviceCancelListener implements DialogInterface.OnClickListener {
    final DeviceDeleteClickListener parent;

    DeleteDeviceCancelListener(DeviceDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
