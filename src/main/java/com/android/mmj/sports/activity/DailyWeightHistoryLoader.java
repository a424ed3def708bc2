/*
 * Queries the server for the user's records over the whole selected day. It posts the JSON result
 * array to the history handler as message 1, or message 0 when the reply is null, unsuccessful or
 * has no result.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;

class DailyWeightHistoryLoader implements Runnable {
    final WeightScaleHistory history;

    DailyWeightHistoryLoader(WeightScaleHistory history) {
        this.history = history;
    }

    @Override
    public void run() {
        try {
            // The range runs from 00:00:00 to 23:59:59 of selectedDate, and the uid preference
            // defaults to -1 when it is missing.
            String reply = DeviceApi.queryRecordsByTime(history.preferences.getInt("uid", -1),
                    history.selectedDate + " 00:00:00",
                    history.selectedDate + " 23:59:59", 0);
            if (reply != null && new JSONObject(reply).getBoolean("success")) {
                JSONArray jsonArray = new JSONObject(reply).getJSONArray("result");
                if (jsonArray != null) {
                    history.handler.obtainMessage(1, jsonArray).sendToTarget();
                } else {
                    history.handler.obtainMessage(0).sendToTarget();
                }
            } else {
                history.handler.obtainMessage(0).sendToTarget();
            }
        } catch (Exception e) {
            // On an exception nothing is posted to the handler.
            e.printStackTrace();
        }
    }
}
