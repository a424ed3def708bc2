/*
 * Main-thread handler for DeviceManageActivity that applies device-binding results. What 4 adds a
 * weight scale, 0 adds a treadmill, 2 reloads the list, and 1 and 3 show binding toasts. Both add
 * cases update the view, boardCount, the BIND and DEVICE preference flags and the local
 * deviceStore together, which keeps them in step.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.DeviceApi;

class DeviceManageHandler extends Handler {

    final DeviceManageActivity activity;

    DeviceManageHandler(DeviceManageActivity activity) {
        super();
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            default:
                break;
            case 4:
                // The scale is keyed by deviceAddress, while the treadmill below uses deviceId.
                // Each field is read from the activity here, so it has to be set before its
                // message is sent.
                activity.addDeviceView(activity.deviceAddress, activity.getString(R.string.ble_weight_scale));
                activity.boardCount++;
                activity.prefs.edit().putBoolean("BINDWEIGHTSCALE", true).commit();
                activity.prefs.edit().putBoolean("DEVICE", true).commit();
                // Type "2" is the code DeviceLoadTask maps to BINDWEIGHTSCALE; the treadmill case
                // below stores "1", matching BINDTREADMILL.
                activity.deviceStore.insertDevice(activity.uid, activity.deviceAddress, 1, "2", DeviceApi.currentTimestamp());
                break;

            case 0:
                // Unlike case 4, this case dismisses the progress dialog, guarding against one
                // that is null or already hidden.
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                activity.addDeviceView(activity.deviceId, activity.getString(R.string.treadmill));
                activity.boardCount++;
                activity.prefs.edit().putBoolean("BINDTREADMILL", true).commit();
                activity.prefs.edit().putBoolean("DEVICE", true).commit();
                activity.deviceStore.insertDevice(activity.uid, activity.deviceId, 1, "1", DeviceApi.currentTimestamp());
                break;

            case 2:
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                // After the dialog closes, the whole device list is rebuilt through the activity.
                activity.loadDeviceList();
                break;

            case 1:
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.device_binging), Toast.LENGTH_SHORT).show();
                break;

            case 3:
                Toast.makeText(activity,
                        activity.getResources().getString(R.string.device_binging_failed), Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
