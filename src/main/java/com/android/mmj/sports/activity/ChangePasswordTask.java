/*
 * Background task that asks the server to change the signed-in user's password and reports the
 * outcome to ChangePwdActivity's handler. The current credentials come from the activity's
 * preferences. The new password travels AES-encrypted and URL-encoded in the form, and as an MD5
 * hash in the query. Message 1 carries the new password on success, 2 carries the server's Msg on
 * rejection, and 0 covers any exception.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ChangePasswordTask implements Runnable {
    final ChangePwdActivity activity;
    private final String newPassword;

    ChangePasswordTask(ChangePwdActivity activity, String newPassword) {
        this.activity = activity;
        this.newPassword = newPassword;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("zenlabex_secret", "YOUR_API_SECRET");
            params.put("zenlabex_name", activity.prefs.getString("mobile", ""));
            // The stored plain password is sent only as its MD5 digest.
            params.put("zenlabex_pwd", AppUtils.md5(activity.prefs.getString("pwd", "")));
            params.put("zenlabex_opwd", URLEncoder.encode(AesCrypto.encryptWithDefaultKey(newPassword), "utf-8"));
            String url = "https://idapi.sports.example/Login/MYSQL_Modify_Pwd?" + "New_Pwd="
                    + AppUtils.md5(newPassword);
            String body = HttpHelper.postWithHeaders(url, params);
            if (body != null) {
                JSONObject root = new JSONObject(body);
                // getBoolean throws if Success is missing; that lands in the generic catch, which
                // posts message 0.
                Boolean success = root.getBoolean("Success");
                if (success) {
                    activity.handler.obtainMessage(1, newPassword).sendToTarget();
                } else {
                    activity.handler.obtainMessage(2, root.getString("Msg")).sendToTarget();
                }
            }
        } catch (UnknownHostException unknownHost) {
            activity.handler.obtainMessage(0).sendToTarget();
        } catch (Exception exception) {
            activity.handler.obtainMessage(0).sendToTarget();
        }
    }
}
