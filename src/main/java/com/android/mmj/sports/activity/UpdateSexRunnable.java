/*
 * Saves the gender code from MyAccountInfo to the account-modify endpoint as User_Sex on a
 * background thread. The stored mobile number and the password passed through AppUtils.md5 serve
 * as credentials.
 */
package com.android.mmj.sports.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

/**
 * 修改性别
 * (0：女；1：男)
 */
class UpdateSexRunnable implements Runnable {
    final MyAccountInfo activity;
    private final int sex;

    UpdateSexRunnable(MyAccountInfo activity, int sex) {
        this.activity = activity;
        this.sex = sex;
    }

    @Override
    public void run() {
        String modifyUrl = "https://id-api.example/Login/MYSQL_Modify?";
        String url = modifyUrl + "User_Sex=" + sex;
        Map<String, String> params = new HashMap<String, String>();
        params.put("zenlabex_secret", "YOUR_API_SECRET");
        params.put("zenlabex_name", activity.prefs.getString("mobile", ""));
        params.put("zenlabex_pwd", AppUtils.md5(activity.prefs.getString("pwd", "")));
        params.put("zenlabex_source", "2");
        try {
            String result = HttpHelper.postWithHeaders(url, params);
            JSONObject resultJson = new JSONObject(result);
            Boolean success = resultJson.getBoolean("Success");
            if (success) {
                //更新本地数据库
                activity.userDao.setSex("" + sex);
            } else {
                // On a false flag the server's Msg goes to the activity's handler as message 0,
                // the same code UpdateHeightRunnable uses. Exceptions only print a stack trace.
                activity.handler.obtainMessage(0, resultJson.getString("Msg")).sendToTarget();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
