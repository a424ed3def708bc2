/*
 * Saves the province and city chosen on PerfectDataActivity to the account-modify endpoint on a
 * background thread. The credentials are the stored mobile number and the password passed through
 * AppUtils.md5.
 */
package com.android.mmj.sports.activity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

/**
 * 完善个人资料
 */
class UpdateRegionRunnable implements Runnable {
    final PerfectDataActivity activity;
    private final String province;
    private final String city;

    UpdateRegionRunnable(PerfectDataActivity activity, String province, String city) {
        this.activity = activity;
        this.province = province;
        this.city = city;
    }

    @Override
    public void run() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("zenlabex_secret", "YOUR_API_SECRET");
        params.put("zenlabex_name", activity.prefs.getString("mobile", ""));
        params.put("zenlabex_pwd", AppUtils.md5(activity.prefs.getString("pwd", "")));
        params.put("zenlabex_source", "2");

        String modifyUrl = "https://id-api.example/Login/MYSQL_Modify?";
        String url = modifyUrl + "User_Province=" + province + "&User_City=" + city;
        try {
            String result = HttpHelper.postWithHeaders(url, params);
            JSONObject resultJson = new JSONObject(result);
            Boolean success = resultJson.getBoolean("Success");
            // Province and city are written locally together, and only when Success is true. A
            // false flag or any error leaves the local record unchanged and posts nothing to the
            // screen, unlike the height and sex updates.
            if (success) {
                //更新本地数据库
                activity.userManager.setProvince(province);
                activity.userManager.setCity(city);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
