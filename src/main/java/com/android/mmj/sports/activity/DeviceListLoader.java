/*
 * Fetches the user's devices from the server, replaces the local device store with them and posts
 * message 2 to the activity handler. On a null reply, an unsuccessful one, an empty result or any
 * exception it only dismisses the progress dialog if it is showing.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;

class DeviceListLoader implements Runnable {
    final DeviceManageActivity activity;

    DeviceListLoader(DeviceManageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            String data = DeviceApi.queryUserDevices(activity.uid);
            System.out.println("\u4e00\u5f00\u59cb" + data);
            if (data == null) {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                return;
            }

            JSONObject responseJson = new JSONObject(data);
            if (!responseJson.getBoolean("success")) {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
                return;
            }

            JSONArray resultArray = responseJson.getJSONArray("result");
            if (resultArray == null || resultArray.length() <= 0) {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            } else {
                // The store is cleared only after a non-empty list has arrived, so a failed or
                // empty query keeps the devices stored earlier.
                activity.deviceStore.clearDevices();
                for (int index = 0; index < resultArray.length(); index++) {
                    JSONObject item = (JSONObject) resultArray.get(index);
                    // Each item gets 0 as its third value, and optString turns a missing type into
                    // an empty string. A missing userId, deviceId or time throws, leaving the
                    // store partly filled, and message 2 is not sent.
                    activity.deviceStore.insertDevice(item.getInt("userId"), item.getString("deviceId"), 0, item.optString("type"), item.getString("time"));
                }
                // This path does not dismiss the progress dialog itself.
                activity.handler.obtainMessage(2).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                activity.progressDialog.dismiss();
            }
        }
    }
}
