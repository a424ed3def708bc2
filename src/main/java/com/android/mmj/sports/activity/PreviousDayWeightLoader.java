/*
 * Queries the server for the user's records from 35 days before selectedDate through the end of
 * that date. It stores the number of records in recordCount and posts the array to the history
 * handler as message 3, or message 0 on failure.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.util.AppUtils;

class PreviousDayWeightLoader implements Runnable {
    final WeightScaleHistory history;

    PreviousDayWeightLoader(WeightScaleHistory history) {
        this.history = history;
    }

    @Override
    public void run() {
        try {
            // Covers the 35 days up to the selected date
            String jsonStrings = DeviceApi.queryRecordsByTime(history.preferences.getInt("uid", -1),
                    AppUtils.addDaysToDate(history.selectedDate, -35).toString() + " 00:00:00",
                    history.selectedDate + " 23:59:59", 0);
            // A null reply skips parsing and posts message 0.
            if (jsonStrings != null && new JSONObject(jsonStrings).getBoolean("success")) {
                JSONArray jsonArray = new JSONObject(jsonStrings).getJSONArray("result");
                if (jsonArray != null) {
                    // recordCount is set before the message is posted, so the handler sees the
                    // count that belongs to this array.
                    history.recordCount = jsonArray.length();
                    history.handler.obtainMessage(3, jsonArray).sendToTarget();
                } else {
                    history.handler.obtainMessage(0).sendToTarget();
                }
            } else {
                history.handler.obtainMessage(0).sendToTarget();
            }
        } catch (Exception e) {
            // On an exception message 0 is posted and recordCount keeps its earlier value.
            history.handler.obtainMessage(0).sendToTarget();
            e.printStackTrace();
        }
    }
}
