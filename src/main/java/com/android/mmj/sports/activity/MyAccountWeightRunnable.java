/*
 * Uploads a new weight for MyAccountInfo through DeviceApi.addWeightRecord on a background thread.
 * The uid comes from preferences, with 0 used when none is stored.
 */
package com.android.mmj.sports.activity;

import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;

/**
 * 修改个人信息
 */
class MyAccountWeightRunnable implements Runnable {
    final MyAccountInfo activity;
    private final float weight;

    MyAccountWeightRunnable(MyAccountInfo activity, float weight) {
        this.activity = activity;
        this.weight = weight;
    }

    @Override
    public void run() {
        try {
            String result = DeviceApi.addWeightRecord(weight, activity.prefs.getInt("uid", 0));
            JSONObject resultJson = new JSONObject(result);
            boolean resultValue = resultJson.getBoolean("success");
            // The reply's lowercase success key decides the outcome. True saves the weight through
            // userDao. A false flag or any exception, including unparseable JSON, posts message 2
            // to the activity's handler.
            if (resultValue) {
                //更新本地数据库
                activity.userDao.setWeight(weight);
            } else {
                activity.handler.obtainMessage(2).sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(2).sendToTarget();
            e.printStackTrace();
        }
    }
}
