/*
 * Updates the user's birthday in the background. It sends the value as the User_Age query
 * parameter, with the stored credentials as headers. On Success the birthday is saved through
 * userDao; otherwise the server's Msg is posted as code 0, which AccountInfoHandler shows as a
 * toast.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UpdateAgeTask implements Runnable {
	private final String birthday;
	final MyAccountInfo info;

	UpdateAgeTask(MyAccountInfo myAccountInfo, String birthday) {
		this.info = myAccountInfo;
		this.birthday = birthday;
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_secret", "YOUR_API_SECRET");
		headers.put("zenlabex_name", info.prefs.getString("mobile", ""));
		headers.put("zenlabex_pwd", AppUtils.md5(info.prefs.getString("pwd", "")));
		headers.put("zenlabex_source", "2");

		String reply;
		try {
			// birthday is appended to the URL as it is, so it must hold only characters that are
			// valid in a query string.
			reply = HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/MYSQL_Modify?" + "User_Age=" + birthday, headers);
			// A null reply makes this constructor throw, and the exception is only printed, so no
			// message reaches the screen.
			JSONObject json = new JSONObject(reply);
			Boolean success = json.getBoolean("Success");
			if (success) {
				info.userDao.setBirthday(birthday);
			} else {
				info.handler.obtainMessage(0, json.getString("Msg")).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
