/*
 * Background task that downloads the user's bound devices after login and mirrors them into
 * userProfile. Each device row is stored locally, and its type may set a preference flag. Whatever
 * happens, the task ends by posting message 11, which LoginHandler treats as login complete and
 * uses to open the home screen.
 */
package com.android.mmj.sports.activity;

import android.util.Log;

import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.util.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

class FetchDevicesTask implements Runnable {
    final LoginActivity activity;

    FetchDevicesTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JSONObject root;
        String devicesResponse;
        try {
            devicesResponse = DeviceApi.queryUserDevices(activity.prefs.getInt("uid", 0));
            Logger.debugWithTrace(">>>>>>" + devicesResponse);
            Log.e("login >>>>>>>", String.valueOf(devicesResponse));
            if (devicesResponse != null) {
                root = new JSONObject(devicesResponse);
            } else {
                // 请求设备列表失败
                activity.handler.obtainMessage(11).sendToTarget();
                activity.dismissLoading();
                return;
            }
            if (root.getBoolean("success")) {
                JSONArray result = root.getJSONArray("result");
                if (result != null && result.length() > 0) {
                    JSONObject device;
                    // DEVICE is set only when at least one device came back. clearDevices runs
                    // before the loop, so the local list is rebuilt from this response alone.
                    activity.prefs.edit().putBoolean("DEVICE", true).commit();
                    activity.userProfile.clearDevices();

                    for (int i = 0; i < result.length(); i++) {
                        device = (JSONObject) result.get(i);
                        // Type "1" sets BINDTREADMILL and type "2" sets BINDWEIGHTSCALE. Other
                        // types are still stored but set no flag, and this task never clears a
                        // flag back to false.
                        if (device.optString("type").equals("1")) {
                            activity.prefs.edit().putBoolean("BINDTREADMILL", true).commit();
                        } else if (device.optString("type").equals("2")) {
                            activity.prefs.edit().putBoolean("BINDWEIGHTSCALE", true).commit();
                        }
                        activity.userProfile.insertDevice(device.getInt("userId"), device.optString("deviceId"), 0, device.optString("type"), device.optString("time"));
                    }

                    int deviceCount = activity.userProfile.getDevices(activity.prefs.getInt("uid", 0), "").size();
                    // On this success path, the handler's case 11 dismisses the loading dialog.
                    activity.handler.obtainMessage(11).sendToTarget();

                } else {
                    activity.handler.obtainMessage(11).sendToTarget();
                    activity.dismissLoading();
                }
            } else {
                activity.handler.obtainMessage(11).sendToTarget();
                activity.dismissLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.obtainMessage(11).sendToTarget();
            activity.dismissLoading();
        }
    }
}
