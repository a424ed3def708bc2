/*
 * Worker task that fetches one user's profile by uid and caches it. The request carries the stored
 * mobile number and an MD5 hash of the stored password. A successful JSON reply becomes a User,
 * which is saved to ChatUserStore, the shared map and the contact database. The home handler then
 * gets message 2 whether or not a profile loaded; an exception only prints and sends no message.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.data.user.ChatUserStore;
import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.User;
import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class LoadUserInfoTask implements Runnable {

	private final String uid;
	private final Map userMap;
	final HomeTabActivity activity;
	
	LoadUserInfoTask(HomeTabActivity homeTabActivity, String aUid, Map users) {
		activity = homeTabActivity;
		uid = aUid;
		userMap = users;
	}

	@Override
	public void run() {
		Map<String, User> users = new HashMap<String, User>();
		Map<String, User> loadedUsers = new HashMap<String, User>();
		try {
			Map<String, String> params = new HashMap<String, String>();
			params.put("zenlabex_secret", "YOUR_API_SECRET");
			params.put("zenlabex_name", activity.prefs.getString("mobile", ""));
			params.put("zenlabex_pwd",
					AppUtils.md5(activity.prefs.getString("pwd", "")));
			params.put("zenlabex_source", "2");
			String result = HttpHelper.postWithHeaders("https://idapi.example/Login/MYSQL_Login_Id?uid=" + uid,
					params);
			System.out.println("AAAAAAAAAAAAA" + result);
			if (result != null) {

				JSONObject json = new JSONObject(result);
				// ResultData is optional, but it is read only when Success is true. A missing
				// field there throws, which skips both the caching and message 2.
				Boolean success = json.getBoolean("Success");
				JSONObject resultJson = json.optJSONObject("ResultData");
				if (success) {
					User user = new User();
					user.setUsername(resultJson.getString("ID"));
					user.setNick(resultJson.getString("User_Nick"));
					user.setAvatar("https://idapi.example"
							+ resultJson.getString("User_Img"));
					user.setSex(resultJson.getString("User_Sex"));
					// Region is the province and city joined with no separator.
					user.setRegion(resultJson.getString("User_Province")
							+ resultJson.getString("User_City"));
					ChatUserStore.saveUser(uid, user);
					
					loadedUsers.put(uid, user);
					users.put(uid, user);
					// userMap belongs to the caller, so putAll adds this uid's entry to it in
					// place.
					userMap.putAll(loadedUsers);
					
					ContactDao contactDao = new ContactDao(HomeTabActivity.appContext);
					contactDao.saveContact(user);
					
					// The agreed message is sent for this uid only when the activity's
					// friendAgreed flag is set.
					if (activity.friendAgreed)
						activity.sendAgreedMessage(uid);
				}
			}
			activity.handler.obtainMessage(2).sendToTarget();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

}
