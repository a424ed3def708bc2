/*
 * Background task that looks up profile data for a list of user ids, one POST per id, and caches
 * each found user in ChatUserStore. The collected map, keyed by id, is posted as message 6.
 * LoginHandler then saves the users and moves on to the chat registration check or the device
 * fetch.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FetchUserInfoTask implements Runnable {
    final LoginActivity activity;
    private final List userIds;

    FetchUserInfoTask(LoginActivity activity, List userIds) {
        this.activity = activity;
        this.userIds = userIds;
    }

    @Override
    public void run() {
        Map<String, User> users = new HashMap<>();
        try {
            // An id whose request returns null or Success false is skipped, so the map may hold
            // fewer entries than userIds, or none at all.
            for (String userId : (List<String>) userIds) {
                String url = "https://idapi.sports.example/Login/MYSQL_Login_Id?" + "uid=" + userId;
                Map<String, String> params = HttpHelper.buildLoginParams(activity);
                String result = HttpHelper.postWithHeaders(url, params);
                if (result != null) {
                    JSONObject root = new JSONObject(result);
                    if (root.getBoolean("Success")) {
                        JSONObject data = root.getJSONObject("ResultData");
                        User user = new User();
                        user.setUsername(data.getString("ID"));
                        user.setNick(data.getString("User_Nick"));
                        user.setAvatar("https://idapi.sports.example" + data.getString("User_Img"));
                        user.setSex(data.getString("User_Sex"));
                        // The region is province and city joined with no separator.
                        user.setRegion(data.getString("User_Province") + data.getString("User_City"));
                        ChatUserStore.saveUser(userId, user);
                        users.put(userId, user);
                    }
                }
            }
            activity.handler.obtainMessage(6, users).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
