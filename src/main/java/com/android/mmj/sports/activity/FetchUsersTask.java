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
		for (String string : (List<String>) users) {
			String param = HttpHelper.postWithHeaders(url + string, HttpHelper.buildLoginParams(activity));
			if (param != null) {
				JSONObject json = new JSONObject(param);
				Boolean success = json.getBoolean("Success");
				JSONObject jr = json.optJSONObject("ResultData");
				if (success) {
					User user = new User();
					user.setUsername(jr.getString("ID"));
					user.setNick(jr.getString("User_Nick"));
					user.setAvatar("https://idapi.vendor.example" + jr.getString("User_Img"));
					user.setSex(jr.getString("User_Sex"));
					user.setRegion(jr.getString("User_Province")+ jr.getString("User_City"));
					ChatUserStore.saveUser(string, user);
					usersMap.put(string, user);
				}
			}
		}
		System.out.println("1526hang...");
		activity.handler.obtainMessage(1, usersMap).sendToTarget();
	} catch (Exception e) {
	}
}
}
