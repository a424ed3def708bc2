/*
 * Background job that registers InputPwdActivity's mobile number and password with the account
 * server. On success it saves mobile, uid and password to prefs and posts message 9, which starts
 * chat account creation. A server refusal posts 2 with the server's text, and any other outcome
 * posts 0.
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

class RegisterTask implements Runnable {
    final InputPwdActivity owner;

    RegisterTask(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            final String url = "https://idapi.service.example/Login/MYSQL_Add";

            Map<String, String> params = new HashMap<String, String>();
            params.put("zenlabex_secret", "YOUR_API_SECRET");
            params.put("zenlabex_name", this.owner.mobileNumber);
            // todo 僅僅加密没有加鹽
            params.put("zenlabex_pwd", AppUtils.md5(this.owner.password));
            params.put("zenlabex_source", "2");
            // Alongside the MD5 above, the password is also sent AES-encrypted and URL-encoded as
            // zenlabex_opwd.
            String pwdWithDefaultKey = AesCrypto.encryptWithDefaultKey(this.owner.password);
            params.put("zenlabex_opwd", URLEncoder.encode(pwdWithDefaultKey,"utf-8"));

            String responseStr = HttpHelper.postWithHeaders(url, params);
            if (responseStr != null) {
                JSONObject reply = new JSONObject(responseStr);
                Boolean success = reply.getBoolean("Success");
                if (success) {
                    JSONObject json = reply.getJSONObject("ResultData");
                    // ID is the new account's uid, kept on the owner and then written to prefs for
                    // CreateAccountTask, which reads it back as both the chat user name and the
                    // password seed.
                    this.owner.mode = json.getInt("ID");
                    this.owner.extraText = json.getString("User_Province") + json.getString("User_City");

                    // Each commit writes synchronously, so all three values are stored before
                    // message 9 is queued.
                    this.owner.prefs.edit().putString("mobile", this.owner.mobileNumber).commit();
                    this.owner.prefs.edit().putInt("uid", this.owner.mode).commit();
                    this.owner.prefs.edit().putString("pwd", this.owner.password).commit();

                    this.owner.handler.obtainMessage(9, reply.getString("Msg"))
                            .sendToTarget();
                } else {
                    this.owner.handler.obtainMessage(2, reply.getString("Msg")).sendToTarget();
                }
            } else {
                // A null from HttpHelper is handled the same way as a connection failure.
                this.owner.handler.obtainMessage(0).sendToTarget();
            }
        } catch (UnknownHostException he) {
            this.owner.handler.obtainMessage(0).sendToTarget();
        } catch (Exception e) {
            this.owner.handler.obtainMessage(0).sendToTarget();
        }
    }
}
