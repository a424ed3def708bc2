/*
 * Sends the nickname entered on PerfectDataActivity to the account-modify endpoint on a background
 * thread. The nickname is stored through userManager only when the reply's Success flag is true.
 * The credentials are the mobile number and the password passed through AppUtils.md5, both read
 * from the activity's preferences.
 */
package com.android.mmj.sports.activity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

/**
 * 完善个人资料
 */
class PerfectDataNickRunnable implements Runnable {
    final PerfectDataActivity activity;
    private final String nick;

    PerfectDataNickRunnable(PerfectDataActivity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("zenlabex_secret", "YOUR_API_SECRET");
        params.put("zenlabex_name", activity.prefs.getString("mobile", ""));
        params.put("zenlabex_pwd", AppUtils.md5(activity.prefs.getString("pwd", "")));
        params.put("zenlabex_source", "2");

        String baseUrl = "https://id-api.example/Login/MYSQL_Modify?";
        try {
            // The nickname is URL-encoded as UTF-8 for the query string. A false flag or any error
            // leaves the local record unchanged, and nothing is shown on screen.
            String modifyUrl = baseUrl + "User_Nick=" + URLEncoder.encode(nick, "utf-8");
            String result = HttpHelper.postWithHeaders(modifyUrl, params);
            JSONObject resultJson = new JSONObject(result);
            Boolean success = resultJson.getBoolean("Success");
            if (success) {
                //更新本地数据库
                activity.userManager.setNickname(nick);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
