/*
 * Background job that looks up each chat user id on the profile server. It builds a User from each
 * successful reply, saves it with ChatUserStore and collects it in a map keyed by the requested
 * id. The map is then sent to HomeTabActivity's handler as message 1, where HomeMessageHandler
 * writes it to the contacts table.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

class FetchUsersTask implements Runnable {
final HomeTabActivity activity;
private final List users;

FetchUsersTask(HomeTabActivity activity, List users) {
    this.activity = activity;
    this.users = users;
}

@Override
public void run() {
	Map<String, User> usersMap = new HashMap<String, User>();
	System.out.println(users.toString() + "NNNNNNNNNNNNN");
	try {
		String url = "https://idapi.vendor.example/Login/MYSQL_Login_Id?uid=";
		// Ids are fetched one request at a time; a null reply, or a reply whose Success is false,
		// just skips that id.
		for (String userId : (List<String>) users) {
			String reply = HttpHelper.postWithHeaders(url + userId, HttpHelper.buildLoginParams(activity));
			if (reply != null) {
				JSONObject json = new JSONObject(reply);
				Boolean success = json.getBoolean("Success");
				JSONObject result = json.optJSONObject("ResultData");
				if (success) {
					User user = new User();
					user.setUsername(result.getString("ID"));
					user.setNick(result.getString("User_Nick"));
					// User_Img holds a path that is appended to the server's base to form the
					// avatar.
					user.setAvatar("https://idapi.vendor.example" + result.getString("User_Img"));
					user.setSex(result.getString("User_Sex"));
					// Region is the province and city strings joined with no separator between
					// them.
					user.setRegion(result.getString("User_Province")+ result.getString("User_City"));
					ChatUserStore.saveUser(userId, user);
					usersMap.put(userId, user);
				}
			}
		}
		System.out.println("1526hang...");
		// This is sent only if every lookup completed. Any exception ends the loop and skips the
		// message, so users already saved to ChatUserStore never reach the handler.
		activity.handler.obtainMessage(1, usersMap).sendToTarget();
	} catch (Exception e) {
	}
}
}
