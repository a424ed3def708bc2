/*
 * Background task that sends a WeChat sign-in together with a phone number and password from
 * InputPwdActivity. The password goes in the form both as MD5 and AES-encrypted; the stored WeChat
 * profile and the phone go URL-encoded in the query. On success it stores the mobile number, uid
 * and password and posts message 9 with the server's Msg. A rejection posts 2 with Msg, and a null
 * body or any exception posts 0.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

class WeixinLoginTask implements Runnable {
    final InputPwdActivity activity;
    private final String phone;

    WeixinLoginTask(InputPwdActivity activity, String phone) {
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void run() {
        try {
            Map<String, String> params = new HashMap<>();
            params.put("zenlabex_secret", "YOUR_API_SECRET");
            params.put("zenlabex_source", "2");
            params.put("zenlabex_user_pwd", AppUtils.md5(activity.password));
            params.put("zenlabex_opwd", URLEncoder.encode(AesCrypto.encryptWithDefaultKey(activity.password), "utf-8"));
            // Each WeChat field passes through String.valueOf before encoding, so a null field is
            // sent as the text "null". Only phone is encoded directly and must not be null.
            String url = "https://idapi.sports.example/Login/Weixin_One_key?"
                    + "OpenId=" + URLEncoder.encode(String.valueOf(activity.openId), "utf-8")
                    + "&" + "AccessToken=" + URLEncoder.encode(String.valueOf(activity.accessToken), "utf-8")
                    + "&" + "weixin_nick=" + URLEncoder.encode(String.valueOf(activity.weixinNick), "utf-8")
                    + "&" + "weixin_sex=" + URLEncoder.encode(String.valueOf(activity.weixinSex), "utf-8")
                    + "&" + "weixin_img=" + URLEncoder.encode(String.valueOf(activity.weixinImage), "utf-8")
                    + "&" + "weixin_Province=" + URLEncoder.encode(String.valueOf(activity.weixinProvince), "utf-8")
                    + "&" + "weixin_City=" + URLEncoder.encode(String.valueOf(activity.weixinCity), "utf-8")
                    + "&" + "UnionId=" + URLEncoder.encode(String.valueOf(activity.unionId), "utf-8")
                    + "&" + "user_phone=" + URLEncoder.encode(phone, "utf-8");
            String body = HttpHelper.postWithHeaders(url, params);
            System.out.println(body);
            if (body != null) {
                JSONObject root = new JSONObject(body);
                // Boolean.valueOf only boxes the primitive, so this test is the same as
                // root.getBoolean("Success").
                if (Boolean.valueOf(root.getBoolean("Success"))) {
                    JSONObject data = root.getJSONObject("ResultData");
                    // The server's ID is kept in activity.mode and then saved as uid. extraText
                    // joins province and city with no separator, so "A" and "B" give "AB".
                    activity.mode = data.getInt("ID");
                    activity.extraText = new StringBuilder(String.valueOf(data.getString("User_Province")))
                            .append(data.getString("User_City")).toString();
                    // Each preference write uses commit, which writes synchronously, so all three
                    // are stored before message 9 is posted.
                    activity.prefs.edit().putString("mobile", activity.mobileNumber).commit();
                    activity.prefs.edit().putInt("uid", activity.mode).commit();
                    activity.prefs.edit().putString("pwd", activity.password).commit();
                    activity.handler.obtainMessage(9, root.getString("Msg")).sendToTarget();
                } else {
                    activity.handler.obtainMessage(2, root.getString("Msg")).sendToTarget();
                }
            } else {
                activity.handler.obtainMessage(0).sendToTarget();
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            activity.handler.obtainMessage(0).sendToTarget();
        } catch (JSONException e) {
            e.printStackTrace();
            activity.handler.obtainMessage(0).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.obtainMessage(0).sendToTarget();
        }
    }
}
