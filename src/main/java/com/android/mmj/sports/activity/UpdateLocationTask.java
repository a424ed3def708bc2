/*
 * Updates the user's province and city in the background with a GET that carries both as query
 * parameters and the stored credentials as headers. The local record changes only when the reply's
 * Success is true. A false reply, a null reply or any exception leaves it untouched and tells the
 * screen nothing.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class UpdateLocationTask implements Runnable {
	private final String province;
	private final String city;
	final MyAccountInfo info;

	UpdateLocationTask(MyAccountInfo myAccountInfo, String province, String city) {
		this.info = myAccountInfo;
		this.province = province;
		this.city = city;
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
			// Both values go into the URL as they are, so they must hold only characters valid in
			// a query string.
			reply = HttpHelper.getWithHeaders(
					"https://idapi.vendor.example/Login/Modify?User_Province=" + province
							+ "&User_City=" + city, headers);
			JSONObject json = new JSONObject(reply);
			// Province and city are written only together, after the server confirms the change.
			if (json.getBoolean("Success")) {
				info.userDao.setProvince(province);
				info.userDao.setCity(city);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
