/*
 * Submits the profile filled in on PerfectDataActivity (sex, height, nickname and age) in one
 * modify request. On success it rebuilds the local user record from the server's ResultData and
 * uploads the weight as a separate record. The weight step runs only after the profile save
 * succeeds, and its outcome drives PerfectDataHandler: 0 opens the home screen and 2 shows the
 * weight error. Profile failures go through toastHandler instead, with code 1 carrying the
 * server's Msg and code 0 a network error text.
 */
package com.android.mmj.sports.activity;

import com.zenlabex.sdk.KsData;

import java.net.URLEncoder;

import org.json.JSONObject;

import com.android.mmj.sports.R;
import com.android.mmj.util.DeviceInfo;
import com.android.mmj.util.HttpHelper;
import com.zenlabex.codec.DateUtil;
import com.zenlabex.entity.rest.DefaultedRecord;

/**
 * 完善个人资料
 */
class SyncUserInfoRunnable implements Runnable {
    final PerfectDataActivity activity;
    private final int sex;
    private final int height;
    private final String nick;
    private final String age;
    private final float weight;

    SyncUserInfoRunnable(PerfectDataActivity activity, int sex, int height, String nick, String age, float weight) {
        this.activity = activity;
        this.sex = sex;
        this.height = height;
        this.nick = nick;
        this.age = age;
        this.weight = weight;
    }

    @Override
    public void run() {
        try {
            //提交到服务器验证
            String result = HttpHelper.postWithHeaders("https://id-api.example/Login/MYSQL_Modify?User_Sex=" + sex + "&User_Height=" + height + "&User_Nick=" + URLEncoder.encode(nick, "utf-8") + "&User_Age=" + age, HttpHelper.buildLoginParams(activity));
            JSONObject resultJson = new JSONObject(result);
            Boolean success = resultJson.getBoolean("Success");
            JSONObject resultData = resultJson.getJSONObject("ResultData");
            // serverNick is written before the Success check, so it holds the reply's nickname, or
            // an empty string, even when the save failed.
            activity.serverNick = resultData.optString("User_Nick");
            if (success) {
                // The local record takes the server's ID and fields. An empty User_Height falls
                // back to 170, and the weight starts at 60 until setWeight below replaces it after
                // a successful upload. The image path is appended to the service host.
                activity.userManager.insertUser(resultData.getInt("ID"), resultData.getString("User_Nick"), resultData.getInt("User_Sex") + "", resultData.getString("User_Age") == null ? "" : resultData.getString("User_Age"),
                        resultData.getString("User_Height").equals("") ? 170 : Integer.valueOf(resultData.getString("User_Height")), 60f,
                        resultData.getString("User_Phone") == null ? "" : resultData.getString("User_Phone"),
                        resultData.getString("User_Province") == null ? "" : resultData.getString("User_Province"),
                        resultData.getString("User_City") == null ? "" : resultData.getString("User_City"),
                        resultData.getString("User_Email") == null ? "" : resultData.getString("User_Email"),
                        resultData.getString("User_Qq") == null ? "" : resultData.getString("User_Qq"),
                        resultData.getString("User_Weixin") == null ? "" : resultData.getString("User_Weixin"),
                        resultData.getString("User_Idcard") == null ? "" : resultData.getString("User_Idcard"),
                        "https://id-api.example" + resultData.getString("User_Img"));
                //上传体重
                try {
                    // The weight is sent as a record with these fields: the weight as text for the
                    // payload, the uid for the segment, kind 4, the device fingerprint for the
                    // region, and the current time as the creation time.
                    KsData ksData = new KsData();
                    DefaultedRecord params = new DefaultedRecord();
                    params.setPayload(weight + "");
                    params.setSegment(activity.prefs.getInt("uid", 0) + "");
                    params.setKind("4");
                    params.setRegion(DeviceInfo.getDeviceFingerprint(activity.context));
                    params.parseCreatedAt(DateUtil.formatCurrentTime());
                    String weightReply = ksData.add(params);
                    JSONObject weightJson = new JSONObject(weightReply);
                    Boolean weightSaved = weightJson.getBoolean("success");
                    if (weightSaved) {
                       activity.userManager.setWeight(weight);
                        activity.handler.obtainMessage(0).sendToTarget();
                    } else {
                        activity.handler.obtainMessage(2).sendToTarget();
                    }
                } catch (Exception e) {
                    // A weight failure still leaves the profile saved, and only the weight error
                    // toast is shown.
                    activity.handler.obtainMessage(2).sendToTarget();
                    e.printStackTrace();
                }
            } else {
                activity.toastHandler.obtainMessage(1, resultJson.getString("Msg")).sendToTarget();
            }
        } catch (Exception e) {
            activity.toastHandler.obtainMessage(0, activity.getString(R.string.network_anomalies)).sendToTarget();
            e.printStackTrace();
        }
    }
}
