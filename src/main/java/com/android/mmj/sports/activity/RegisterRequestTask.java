/*
 * Background job that posts the stored mobile and the MD5 of the stored password to the account
 * service's modify endpoint. A reply with Success true posts what 4 to the activity handler so
 * device loading follows. Success false posts nothing.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;

import org.json.JSONObject;

class RegisterRequestTask implements Runnable {

    final RegisterHandler handler;

    public void run() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("zenlabex_secret", "YOUR_API_SECRET");
        // A missing mobile or pwd pref defaults to an empty string.
        params.put("zenlabex_name", handler.activity.prefs.getString("mobile", ""));
        params.put(
                "zenlabex_pwd",
                AppUtils.md5(handler.activity.prefs.getString("pwd",
                        "")));
        params.put("zenlabex_source", "2");
        try {
            String url = "https://idapi.service.example/Login/MYSQL_Modify?" +
                    "Register_HX=1" ;
            String resultStr = HttpHelper.post(url, params);
            System.out.println(resultStr);
            // A null or non-JSON reply throws here. The catch then only hides the progress while
            // the activity is still alive.
            JSONObject object = new JSONObject(resultStr);
            Boolean result = object.getBoolean("Success");
            if (result) {
                handler.activity.handler.obtainMessage(4).sendToTarget();
            }
        } catch (Exception e) {
            if (!handler.activity.isFinishing()){
                handler.activity.hideProgress();
            }
        }
    }

    RegisterRequestTask(RegisterHandler handler) {
        super();
        this.handler = handler;
    }
}
