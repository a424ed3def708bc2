/*
 * Background job that resets the password for InputPwdActivity's mobile number and stores the new
 * credentials on success. It reports through the activity's handler: message 5 with the server
 * text on success, message 4 on every kind of failure.
 */
package com.android.mmj.sports.activity;

import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

class PasswordRetrieveTask implements Runnable {
    final InputPwdActivity owner;

    PasswordRetrieveTask(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            // The new password travels as an MD5 in the query string, while the form body carries
            // the mobile number and an AES-encrypted, URL-encoded copy.
            final String url = "https://idapi.service.example/Login/MYSQL_Password_Retrieve?User_Pwd=" + AppUtils.md5(this.owner.password);

            Map<String, String> params = new HashMap<String, String>();
            params.put("zenlabex_secret", "YOUR_API_SECRET");
            params.put("zenlabex_name", this.owner.mobileNumber);
            String pwdWithDefaultKey = AesCrypto.encryptWithDefaultKey(this.owner.password);
            params.put("zenlabex_opwd", URLEncoder.encode(pwdWithDefaultKey, "utf-8"));

            String responseStr = HttpHelper.postWithHeaders(url, params);
            if (responseStr != null) {
                JSONObject reply = new JSONObject(responseStr);
                Boolean success = reply.getBoolean("Success");
                if (success) {
                    // commit writes synchronously on this background thread, so the stored
                    // password and mobile are in place before message 5 sends the user to
                    // LoginActivity.
                    this.owner.prefs.edit().putString("pwd", this.owner.password).commit();
                    this.owner.prefs.edit().putString("mobile", this.owner.mobileNumber).commit();

                    this.owner.handler.obtainMessage(5, reply.getString("Msg"))
                            .sendToTarget();
                } else {
                    this.owner.handler.obtainMessage(4).sendToTarget();
                }
            } else {
                this.owner.handler.obtainMessage(4).sendToTarget();
            }
        } catch (UnknownHostException he) {
            this.owner.handler.obtainMessage(4).sendToTarget();
        } catch (Exception e) {
            this.owner.handler.obtainMessage(4).sendToTarget();
        }
    }
}
