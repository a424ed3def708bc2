/*
 * Loads the user's weight summary from the server, writes min, max and last into the
 * Weight_analysis fields and then posts message 1, so the handler reads them only after they are
 * set; otherwise it posts message 0.
 */
package com.android.mmj.sports.activity;

import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;

class WeightAnalysisLoader implements Runnable {
    final Weight_analysis weightAnalysis;
    private final int userId;

    WeightAnalysisLoader(Weight_analysis weightAnalysis, int userId) {
        this.weightAnalysis = weightAnalysis;
        this.userId = userId;
    }

    @Override
    public void run() {
        try {
            // A null or malformed reply makes the JSONObject constructor throw, and the catch
            // reports that as message 0 as well.
            JSONObject response = new JSONObject(DeviceApi.showWeight(userId));
            if (response.getBoolean("success")) {
                JSONObject result = response.getJSONObject("result");
                weightAnalysis.minWeight = result.getString("min");
                weightAnalysis.maxWeight = result.getString("max");
                weightAnalysis.lastWeight = result.getDouble("last");
                weightAnalysis.handler.obtainMessage(1).sendToTarget();
            } else {
                weightAnalysis.handler.obtainMessage(0).sendToTarget();
            }
        } catch (Exception e) {
            weightAnalysis.handler.obtainMessage(0).sendToTarget();
            e.printStackTrace();
        }
    }
}
