/*
 * Background task started by LoginHandler on message 9. It sends the stored mobile number and
 * MD5-hashed password with Register_HX=1 to mark the user as registered for chat. Success posts
 * message 4, which starts the device fetch; a rejection posts 0 with the server's Msg as the toast
 * text.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class HxRegisterCheckTask implements Runnable {
    final LoginHandler handler;

    HxRegisterCheckTask(LoginHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        JSONObject root;
        Map<String, String> params = new HashMap<>();
        params.put("zenlabex_secret", "YOUR_API_SECRET");
        params.put("zenlabex_name", handler.activity.prefs.getString("mobile", ""));
        params.put("zenlabex_pwd", AppUtils.md5(handler.activity.prefs.getString("pwd", "")));
        params.put("zenlabex_source", "2");
        try {
            String url = "https://idapi.sports.example/Login/MYSQL_Modify?" + "Register_HX=1";
            String body = HttpHelper.postWithHeaders(url, params);
            System.out.println("QueryIsRegisterHX    " + body);
            root = new JSONObject(body);
            if (root.getBoolean("Success")) {
                handler.activity.handler.obtainMessage(4).sendToTarget();
            } else {
                handler.activity.handler.obtainMessage(0, root.getString("Msg")).sendToTarget();
            }
        } catch (Exception e) {
            if (!handler.activity.isFinishing()) {
                handler.activity.dismissLoading();
            }
        }

    }
}
