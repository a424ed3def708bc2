/*
 * Worker task that reads the user's latest weight record from the KsData service and stores it in
 * LoginActivity's user row, then posts message 1. If anything throws, it posts message 7 instead.
 */
package com.android.mmj.sports.activity;

import com.zenlabex.condition.QueryBuilder;
import com.zenlabex.sdk.KsData;

import org.json.JSONArray;
import org.json.JSONObject;

class LoginLatestWeightTask implements Runnable {
    final LoginActivity activity;

    LoginLatestWeightTask(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        KsData sensorData = new KsData();
        QueryBuilder query = new QueryBuilder();
        query.addParam("userId", String.valueOf(activity.prefs.getInt("uid", 0)));
        query.addParam("sensor", "4");
        // Asks for a single record at offset 0, sorted on time with order -1.
        query.addParam("_length", Integer.valueOf(1));
        query.addParam("_offset", Integer.valueOf(0));
        query.addParam("_orderby", "time");
        query.addParam("_order", "-1");
        try {
            String data = sensorData.index(query);
            JSONObject root = new JSONObject(data);
            JSONArray list = root.getJSONArray("result");
            // An empty result list throws here and lands in the catch; a value such as "62.5"
            // becomes 62.5f below.
            String weightValue = list.getJSONObject(0).getString("data");
            if (root.getBoolean("success")) {
                activity.userProfile.setWeight(Float.valueOf(weightValue).floatValue());
                activity.handler.obtainMessage(1).sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(7).sendToTarget();
            e.printStackTrace();
        }
    }
}
