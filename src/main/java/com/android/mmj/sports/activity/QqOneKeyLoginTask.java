/*
 * Background job that completes a one-key Qq sign-up by binding the phone number to the stored Qq
 * profile. It sends the profile fields in the query and the password in the body. On success it
 * saves uid, mobile and password and posts message 9 so chat account creation follows. A server
 * rejection posts 2 with the server text, and any other failure posts 0.
 */
package com.android.mmj.sports.activity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

class QqOneKeyLoginTask implements Runnable {
    final InputPwdActivity owner;
    private final String phone;

    QqOneKeyLoginTask(final InputPwdActivity owner, final String phone) {
        this.owner = owner;
        this.phone = phone;
    }

    @Override
    public void run() {
        final Map<String, String> requestParamsLoginPWD = new HashMap<String, String>();
        requestParamsLoginPWD.put("zenlabex_secret", "YOUR_API_SECRET");
        requestParamsLoginPWD.put("zenlabex_source", "2");
        // The same password goes out twice: as an MD5 and as an AES-encrypted, URL-encoded copy.
        requestParamsLoginPWD.put("zenlabex_user_pwd", AppUtils.md5(this.owner.password));
        try {
            final String encryptedPassword = AesCrypto.encryptWithDefaultKey(this.owner.password);
            requestParamsLoginPWD.put("zenlabex_opwd", URLEncoder.encode(encryptedPassword, "utf-8"));
            // String.valueOf turns a null profile field into the text "null" instead of failing;
            // the phone is encoded as is, and if it is null, encode throws, which ends in message
            // 0.
            final String userRegistURLPWD = "https://idapi.service.example/Login/Qq_One_Key"
                    + "?OpenId=" + URLEncoder.encode(String.valueOf(this.owner.openId), "utf-8")
                    + "&AccessToken=" + URLEncoder.encode(String.valueOf(this.owner.accessToken), "utf-8")
                    + "&Qq_nick=" + URLEncoder.encode(String.valueOf(this.owner.qqNick), "utf-8")
                    + "&Qq_sex=" + URLEncoder.encode(String.valueOf(this.owner.qqSex), "utf-8")
                    + "&Qq_img=" + URLEncoder.encode(String.valueOf(this.owner.qqImage), "utf-8")
                    + "&user_phone=" + URLEncoder.encode(this.phone, "utf-8");
            final String userRegistStringPWD = HttpHelper.postWithHeaders(userRegistURLPWD, requestParamsLoginPWD);

            if (userRegistStringPWD != null) {
                // 解析结果
                final JSONObject retObjPWD = new JSONObject(userRegistStringPWD);
                final Boolean succeedPWD = retObjPWD.getBoolean("Success");
                if (succeedPWD) {
                    final JSONObject dataPWD = retObjPWD.getJSONObject("ResultData");
                    // The server-assigned ID becomes owner.mode and is then saved as uid, which
                    // CreateAccountTask later reads.
                    this.owner.mode = dataPWD.getInt("ID");
                    // Province and city are joined with no separator, e.g. "Zhejiang" and
                    // "Hangzhou" give "ZhejiangHangzhou".
                    this.owner.extraText = dataPWD.getString("User_Province") + dataPWD.getString("User_City");
                    this.owner.prefs.edit().putString("mobile", this.owner.mobileNumber).commit();
                    this.owner.prefs.edit().putInt("uid", this.owner.mode).commit();
                    this.owner.prefs.edit().putString("pwd", this.owner.password).commit();

                    this.owner.handler.obtainMessage(9, retObjPWD.getString("Msg"))
                            .sendToTarget();

                } else {
                    this.owner.handler.obtainMessage(2, retObjPWD.getString("Msg")).sendToTarget();
                }
            } else {
                this.owner.handler.obtainMessage(0).sendToTarget();
            }
        } catch (final Exception e) {
            // Missing response keys, JSON errors and network failures all land here.
            this.owner.handler.obtainMessage(0).sendToTarget();
            e.printStackTrace();
        }
    }
}
