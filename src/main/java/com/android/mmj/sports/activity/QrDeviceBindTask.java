/*
 * addUserDevice's boolean decides the path, and an exception from it is treated like a false
 * return. Both failures close a showing progress dialog before sending the failure message, while
 * success sends only its message.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;

/**
 * Background task that binds activity.deviceId to the user. Message 0 reports success and message
 * 3 reports failure.
 */
class QrDeviceBindTask implements Runnable {
    final DeviceManageActivity activity;

    QrDeviceBindTask(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean bindSuccess;
        try {
            bindSuccess = DeviceApi.addUserDevice(activity.deviceId, activity.uid, "1");
            if(bindSuccess) {
                activity.handler.obtainMessage(0).sendToTarget();
            } else {
                // On failure the progress dialog is dismissed here. On success it is left open.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.handler.obtainMessage(3).sendToTarget();
            }
        } catch (Exception e) {
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
            activity.handler.obtainMessage(3).sendToTarget();
        }
    }

}
