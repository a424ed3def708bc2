/*
 * Fetches the newest sensor-4 record for the user from KsData, like MyAccountLatestWeightTask, but
 * reads result[0].data before checking success. A reply without records, or with non-numeric data,
 * therefore goes to the catch and sends message 7. Success stores the weight in userManager and
 * sends message 1, while success false with a record sends nothing.
 */
package com.android.mmj.sports.activity;

import com.zenlabex.condition.QueryBuilder;
import com.zenlabex.sdk.KsData;

import org.json.JSONObject;

class RegisterLatestWeightTask implements Runnable {

    final RegisterActivity2 activity;


    RegisterLatestWeightTask(RegisterActivity2 activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        KsData server = new KsData();
        QueryBuilder query = new QueryBuilder();
        query.addParam("userId", String.valueOf(
                activity.prefs.getInt("uid", 0)));
        query.addParam("sensor", "4");
        query.addParam("_length", Integer.valueOf(1));
        query.addParam("_offset", Integer.valueOf(0));
        query.addParam("_orderby", "time");
        query.addParam("_order", "-1");
        try {
            String resultStr = server.index(query);
            JSONObject object = new JSONObject(resultStr);
            String weightData = object.getJSONArray("result").getJSONObject(0).getString("data");
            boolean result = object.getBoolean("success");
            if (result) {
                activity.userManager.setWeight(
                        Float.valueOf(weightData).floatValue());
                activity.handler.obtainMessage(1).sendToTarget();
            }
        } catch (Exception e) {
            activity.handler.obtainMessage(7).sendToTarget();
            e.printStackTrace();
        }
    }
}
