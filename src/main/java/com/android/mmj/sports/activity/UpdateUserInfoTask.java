/*
 * Background job that posts ImproveInfo4's collected profile (mobile, nickname, sex, height and
 * weight from extras) to the server. It reports by handler message: 1 with the nickname on
 * success, 2 with the server text on refusal, and 0 on exceptions.
 */
package com.android.mmj.sports.activity;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.HttpHelper;

class UpdateUserInfoTask implements Runnable {
    final ImproveInfo4 owner;

    UpdateUserInfoTask(final ImproveInfo4 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final String url = "https://idapi.service.example/Login/Modified_Information?";
        Map<String, String> params = new HashMap<String, String>();
        params.put("LoginName", owner.extras.getString("mobile"));
        params.put("UserNick", owner.extras.getString("nickname"));
        // Sex is stored as an int in extras and sent as text, e.g. 1 becomes "1".
        params.put("UserSex", owner.extras.getInt("sex") + "");
        // A height never picked on the wheel is null and is sent as "170".
        params.put("UserHeight", (owner.height == null) ? "170" : owner.height);
        params.put("UserWeight", owner.extras.getString("weight"));
        try {
            String responseStr = HttpHelper.postWithHeaders(url, params);
            // When the response is null, no message is posted at all.
            if (responseStr != null) {
                JSONObject reply = new JSONObject(responseStr);
                Boolean success = reply.getBoolean("Success");
                reply.optJSONObject("ResultData");
                if (success) {
                    owner.handler.obtainMessage(1, owner.extras.getString("nickname")).sendToTarget();
                } else {
                    owner.handler.obtainMessage(2, reply.getString("Msg")).sendToTarget();
                }
            }
        } catch (UnknownHostException he) {
            owner.handler.obtainMessage(0).sendToTarget();
        } catch (Exception e) {
            owner.handler.obtainMessage(0).sendToTarget();
        }
    }
}
