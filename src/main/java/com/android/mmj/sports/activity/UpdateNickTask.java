/*
 * Sends the new nickname to the server and, on success, stores it through userService and signals
 * UpdateNickHandler with what 0. The account headers come from the activity's prefs: the stored
 * mobile, the MD5 of the stored password, and source "2".
 */
package com.android.mmj.sports.activity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

class UpdateNickTask implements Runnable {
    private final String nick;
    final UpdateNickActivity activity;

    UpdateNickTask(UpdateNickActivity activity, String nick) {
        this.activity = activity;
        this.nick = nick;
    }

    @Override
    public void run() {
        String url = "https://api.example/Login/MYSQL_Modify?";
        Map<String,String> headers = new HashMap<String, String>();
        headers.put("zenlabex_secret","<SECRET>");
        headers.put("zenlabex_name", this.activity.preferences.getString("mobile", ""));
        headers.put("zenlabex_pwd", AppUtils.md5(this.activity.preferences.getString("pwd", "")));
        headers.put("zenlabex_source","2");
        try{
            // The nickname is URL-encoded as UTF-8 into the query string, so spaces and non-ASCII
            // text reach the server intact.
            url=url+"User_Nick="+URLEncoder.encode(nick, "utf-8");
            String result = HttpHelper.postWithHeaders(url, headers);
            JSONObject json = new JSONObject(result);
            // The reply key is "Success" with a capital S; if it is missing, getBoolean throws and
            // the catch below applies.
            boolean success = json.getBoolean("Success");
            if (success) {
                this.activity.userService.setNickname(nick);
                this.activity.nickHandler.obtainMessage(0).sendToTarget();
            }
        }catch(Exception e){
            // Network and parse failures are only printed; no message is sent, so the screen stays
            // open with no feedback.
            e.printStackTrace();
        }


    }
}
