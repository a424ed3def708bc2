/*
 * Removes a user's device binding, first in the cloud and then locally. run looks up the cloud
 * record for this user and device and deletes it by its _id when one exists. Only when the reply
 * reports success does it delete the local device row and update the binding flags in the
 * activity's prefs, which SportFragment reads to choose its pages. Any exception, including a
 * reply without a "success" key, dismisses the activity's progress dialog and is printed.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.R;
import com.zenlabex.sdk.KsUserdevice;
import com.zenlabex.condition.QueryBuilder;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceUnbindTask implements Runnable {

    final DeviceManageActivity activity;
    private final String deviceType;
    private final String deviceId;

    DeviceUnbindTask(DeviceManageActivity activity, String deviceId, String deviceType) {
        this.activity = activity;
        this.deviceId = deviceId;
        this.deviceType = deviceType;
    }


    @Override
    public void run() {
        try {
            KsUserdevice userDeviceApi = new KsUserdevice();
            // An empty id means no cloud record was found, and that choice selects which reply is
            // checked below.
            String id = "";
            QueryBuilder query = new QueryBuilder();
            query.addParam("userId", activity.uid);
            query.addParam("deviceId", deviceId);
            String indexReply = userDeviceApi.index(query);
            JSONObject indexJson = new JSONObject(indexReply);
            if (indexJson.getBoolean("success")) {
                JSONArray jsonArray = indexJson.getJSONArray("result");
                // Only the first matching record is used, so with several matches the others stay
                // in the cloud.
                if (jsonArray.length() > 0)
                    id = jsonArray.getJSONObject(0).getString("_id");
            }
            // With no cloud record there is nothing to delete there: the index reply decides.
            String reply = indexReply;
            if (!"".equals(id)) {
                reply = userDeviceApi.delete(id);
            }
            JSONObject result = new JSONObject(reply);
            if (result.getBoolean("success")) {
                // deviceType is compared with localized string resources, so it must hold the
                // display text for the current locale; any other type deletes nothing locally even
                // when the cloud delete succeeded.
                if (deviceType.equals(activity.getString(R.string.ble_weight_scale))) {
                    activity.deviceStore.deleteDevice(deviceId);
                    activity.prefs.edit().putBoolean("BINDWEIGHTSCALE", false).commit();
                } else if (deviceType.equals(activity.getString(R.string.treadmill))) {
                    activity.deviceStore.deleteDevice(deviceId);
                    // The treadmill flag is cleared only when the user has no devices of type "1"
                    // left in the store, so unbinding one of two treadmills keeps the treadmill
                    // page.
                    int treadmillCount = activity.deviceStore.getDevices(activity.uid, "1").size();
                    if (treadmillCount == 0) {
                        activity.prefs.edit().putBoolean("BINDTREADMILL", false).commit();
                    }
                }
            }
        } catch (Exception e) {
            // The dialog is dismissed only on this path; the success path leaves it as it is.
            if (activity.progressDialog != null && activity.progressDialog.isShowing())
                activity.progressDialog.dismiss();
            e.printStackTrace();
        }
    }

}
