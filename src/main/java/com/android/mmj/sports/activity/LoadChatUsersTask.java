/*
 * Background job that looks up each given user ID on the account service and builds chat User
 * profiles from the replies. Each profile is cached through ChatUserStore, and the collected map
 * is posted to the activity handler as what 6. The map is posted even when an exception stops the
 * loop, so the handler always receives the users loaded before the failure.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.chat.domain.User;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class LoadChatUsersTask implements Runnable {

    public void run() {
        Map users = new HashMap();
        try {
            Iterator iterator = userIds.iterator();
            // This works as a while-hasNext loop: IDs are requested one at a time, in list order,
            // on this thread.
            do {
                if (!iterator.hasNext())
                    break;
                String userId = (String) iterator.next();
                String response = HttpHelper.post((new StringBuilder()).append("https://idapi.service.example").append("/Login/MYSQL_Login_Id")
                                .append("?uid=").append(userId).toString(),
                        HttpHelper.buildLoginParams(activity));
                // A null response or a Success of false skips that ID without error, so it is
                // simply absent from the map.
                if (response != null) {
                    JSONObject object = new JSONObject(response);
                    Boolean success = Boolean.valueOf(object
                            .getBoolean("Success"));
                    JSONObject resultData = object.optJSONObject("ResultData");
                    if (success.booleanValue()) {
                        User user = new User();
                        user.setUsername(resultData.getString("ID"));
                        user.setNick(resultData.getString("User_Nick"));
                        // User_Img is appended to the service host to form the avatar address.
                        user.setAvatar((new StringBuilder()).append("https://idapi.service.example")
                                .append(resultData.getString("User_Img"))
                                .toString());
                        user.setSex(resultData.getString("User_Sex"));
                        // Province and city are joined with no separator, so "A" and "B" give
                        // "AB".
                        user.setRegion((new StringBuilder()).append(resultData.getString("User_Province"))
                                .append(resultData.getString("User_City")).toString());
                        ChatUserStore.saveUser(userId, user);
                        // A duplicate ID replaces the earlier entry under the same key.
                        users.put(userId, user);
                    }
                }
            } while (true);
            activity.handler.obtainMessage(6, users).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
            activity.handler.obtainMessage(6, users).sendToTarget();
        }

    }

    final RegisterActivity2 activity;
    private final List userIds;

    LoadChatUsersTask(RegisterActivity2 activity, List userIds) {
        super();
        this.activity = activity;
        this.userIds = userIds;
    }
}
