/*
 * Background job run by RegisterHandler.loadDevices. It downloads the devices bound to the stored
 * uid and mirrors them into preferences and the local userManager store. Every path, including
 * unsuccessful replies and exceptions, ends by posting what 11, which finishes the login, so the
 * flow always moves on. Paths without device records also hide the progress.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceLoadTask implements Runnable {

    public void run() {
        try {
            JSONObject json;
            String reply = DeviceApi.queryUserDevices(handler.activity.prefs.getInt("uid", 0));
            if (reply != null) {
                json = new JSONObject(reply);
                boolean success = json.getBoolean("success");
                if (success) {
                    JSONArray array = json.getJSONArray("result");
                    if (array != null && array.length() > 0) {
                        // The DEVICE flag and clearDevices run once per non-empty reply, so the
                        // local list is replaced rather than added to.
                        handler.activity.prefs.edit().putBoolean("DEVICE", true).commit();
                        handler.activity.userManager.clearDevices();
                        for (int i = 0; i < array.length(); i++) {
                            // An element that is not a JSONObject throws ClassCastException, which
                            // the catch turns into the same what 11 fallback.
                            JSONObject deviceObject = (JSONObject) array.get(i);
                            // Type "1" sets BINDTREADMILL and "2" sets BINDWEIGHTSCALE. Other
                            // types are still inserted but set no flag. These flags are only ever
                            // set to true here, never cleared.
                            if (deviceObject.getString("type").equals("1")){
                                handler.activity.prefs.edit().putBoolean(
                                        "BINDTREADMILL", true).commit();
                            }else if (deviceObject.getString("type").equals("2")) {
                                handler.activity.prefs.edit().putBoolean(
                                        "BINDWEIGHTSCALE", true).commit();
                            }
                            // Stored with 0 as the third argument, whereas DeviceManageHandler
                            // passes 1 for devices it binds.
                            handler.activity.userManager.insertDevice(deviceObject.getInt("userId"),
                                    deviceObject.getString("deviceId"),
                                    0, deviceObject.optString("type"),
                                    deviceObject.getString("time"));
                        }
                        //设备数据加载完毕，开始 登录
                        handler.activity.handler.obtainMessage(11).sendToTarget();
                    } else {
                        //如果设备列表为空
                        handler.activity.handler.obtainMessage(11).sendToTarget();
                        handler.activity.hideProgress();
                    }
                } else{
                    handler.activity.handler.obtainMessage(11).sendToTarget();
                    handler.activity.hideProgress();
                }
            } else{
                handler.activity.handler.obtainMessage(11).sendToTarget();
                handler.activity.hideProgress();
            }
        } catch (Exception e) {
            e.printStackTrace();
            handler.activity.handler.obtainMessage(11).sendToTarget();
            handler.activity.hideProgress();
        }
    }

    final RegisterHandler handler;

    DeviceLoadTask(RegisterHandler handler) {
        super();
        this.handler = handler;
    }
}
