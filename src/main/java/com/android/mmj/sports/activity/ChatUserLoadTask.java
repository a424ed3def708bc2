/*
 * Fetches a profile for each given user id from the account server. It turns each successful reply
 * into a User, saves it through ChatUserStore and collects it into a map keyed by id. The map then
 * goes to the splash handler as message 6. Any exception abandons the whole batch and opens the
 * home tabs directly.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**  从服务器获取好友列表 */
class ChatUserLoadTask implements Runnable {
	final SplashActivity activity;
	/**
	 * Raw list: each element is cast to String, so a non-string entry throws ClassCastException
	 * and takes the exception path.
	 */
	private final List userIds;
	
	ChatUserLoadTask(SplashActivity splashActivity, List userIds) {
		activity = splashActivity;
		this.userIds = userIds;
	}

	@Override
	public void run() {
		User user =null;
		Map<String, User> users = new HashMap<String, User>();
		try {
			for (Iterator iterator = userIds.iterator(); iterator.hasNext();) {
				String userId = (String) iterator.next();
				String resultJson = HttpHelper
						.postWithHeaders(
								"https://id.fitness.example"
										+ "/Login/MYSQL_Login_Id?uid=" + userId,
										HttpHelper.buildLoginParams(
												activity));
				if (resultJson != null) {
					JSONObject json = new JSONObject(resultJson);
					
					Boolean success = json.getBoolean("Success");
					JSONObject result = json.optJSONObject("ResultData");
					// Null bodies and replies with Success false are skipped without notice, so
					// the map can hold fewer entries than userIds, or none.
					if (success) {
						user = new User();
						user.setUsername(result.getString("ID"));
						user.setNick(result
								.getString("User_Nick"));
						user.setAvatar(
								"https://id.fitness.example"
										+ result
												.getString("User_Img"));
						user.setSex(result
								.getString("User_Sex"));
						user.setRegion(result
								.getString("User_Province")
								+ result
										.getString("User_City"));
						ChatUserStore.saveUser(userId, user);
						users.put(userId, user);
					} 

				}

			}
			 activity
				.splashHandler.obtainMessage(6, users).sendToTarget();
		} catch (Exception e) {
			activity.startActivity(new Intent(activity, HomeTabActivity.class));
			activity.finish();
			e.printStackTrace();
		}

	}
}
