/*
 * Tries a one-key login off the UI thread by posting activity.openId with the source and secret
 * headers. Success false sends the openId, token, platform profile fields and login type to
 * RegisterActivity2 and finishes this screen. Success true goes to handleLoginResponse. A null
 * reply, a missing Success field or any other exception sends message 2 to activity.handler.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class QqOpenIdLoginTask implements Runnable {
	final LoginActivity activity;

	QqOpenIdLoginTask(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_secret", "YOUR_API_SECRET");
		headers.put("zenlabex_source", "2");
		try {
			String reply = HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/Qq_One_Key?OpenId="
					+ activity.openId, headers);
			if (reply != null) {
				JSONObject json = new JSONObject(reply);
				Boolean success = json.getBoolean("Success");
				if (!success) {
					Intent intent = new Intent(activity, RegisterActivity2.class);
					intent.putExtra("OpenId", activity.openId);
					intent.putExtra("AccessToken", activity.accessToken);
					intent.putExtra("Qq_nick", activity.platformNick);
					intent.putExtra("Qq_sex", activity.platformSex);
					intent.putExtra("Qq_img", activity.platformImage);
					intent.putExtra("type", activity.loginType);
					activity.startActivity(intent);
					// finish drops the login screen, so leaving registration does not come back to
					// it.
					activity.finish();
				} else {
					activity.handleLoginResponse(json, success);
				}
			}else{
				activity.handler.obtainMessage(2).sendToTarget();
			}
		} catch (Exception e) {
			e.printStackTrace();
			activity.handler.obtainMessage(2).sendToTarget();
		}
	}
}
