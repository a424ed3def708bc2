/*
 * Background job that fetches the latest device record for the ID in userInfo and stores its data
 * field as the user's weight. It then tells the activity's handler which step comes next. A null
 * or unsuccessful reply posts what 2. A successful one posts what 1, carrying messageInfo's Msg
 * text, when isChatRegistered is 1, and what 8 otherwise.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;

import org.json.JSONArray;
import org.json.JSONObject;

class DeviceDataTask implements Runnable {

    public void run() {
        try {
            String reply = DeviceApi.queryLatestRecord(userInfo.getInt("ID"));
            if (reply != null) {
                JSONObject json = new JSONObject(reply);
                boolean success = json.getBoolean("success");
                if (success) {
                    JSONArray array = json.getJSONArray("result");
                    boolean hasArray = false;
                    boolean hasItems;
                    if (array != null) {
                        hasArray = true;
                    } else {
                        hasArray = false;
                    }
                    hasItems = false;
                    // Only the first array element is ever read. An empty array falls through to
                    // the default weight.
                    if (hasArray & array.length() > 0) {
                        hasItems = true;
                    }
                    if (hasItems) {
                        JSONObject deviceObject = array.getJSONObject(0);
                        // The data string is parsed as a float, so "72.5" stores 72.5. A
                        // non-numeric value throws and ends up in the catch.
                        activity.userManager.setWeight(
                                Float.valueOf(deviceObject.getString("data")).floatValue());
                    } else{
                        // Default weight, used when the reply contains no records.
                        activity.userManager.setWeight(60.0F);
                    }
                    if (activity.isChatRegistered == 1) {
                        activity.handler.obtainMessage(1, messageInfo.getString("Msg")).sendToTarget();
                    } else {
                        activity.handler.obtainMessage(8).sendToTarget();
                    }
                } else{
                    activity.handler.obtainMessage(2).sendToTarget();
                }
            } else{
                activity.handler.obtainMessage(2).sendToTarget();
            }
        } catch (Exception e) {
            // The exception is only logged and no message is posted, so the handler gets no signal
            // for this path.
            e.printStackTrace();
        }
    }

    final RegisterActivity2 activity;
    private final JSONObject userInfo;
    private final JSONObject messageInfo;
    DeviceDataTask(RegisterActivity2 activity, JSONObject userInfo, JSONObject messageInfo) {
        super();
        this.activity = activity;
        this.userInfo = userInfo;
        this.messageInfo = messageInfo;
    }
}
