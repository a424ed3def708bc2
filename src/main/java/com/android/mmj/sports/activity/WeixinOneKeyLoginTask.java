/*
 * Does the one-key login by open id in the background, posting it with the secret and source
 * headers. A false Success sends the user to RegisterActivity2 with the whole platform profile and
 * closes the login screen. A true Success goes to handleLoginResponse on this worker thread. A
 * null reply or any exception sends code 2 to the screen's handler.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import com.android.mmj.util.HttpHelper;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class WeixinOneKeyLoginTask implements Runnable {
	final LoginActivity activity;

	WeixinOneKeyLoginTask(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_secret", "YOUR_API_SECRET");
		headers.put("zenlabex_source", "2");
		try {
			String reply = HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/Weixin_One_key?OpenId="
					+ activity.openId, headers);
			if (reply != null) {
				JSONObject json = new JSONObject(reply);
				Boolean success = json.getBoolean("Success");
				if (!success) {
					// Each platform field goes under its own extra key, with loginType passed as
					// type, for the registration screen to read.
					Intent intent = new Intent(activity, RegisterActivity2.class);
					intent.putExtra("OpenId", activity.openId);
					intent.putExtra("AccessToken", activity.accessToken);
					intent.putExtra("weixin_nick", activity.platformNick);
					intent.putExtra("weixin_sex", activity.platformSex);
					intent.putExtra("weixin_img", activity.platformImage);
					intent.putExtra("weixin_Province", activity.platformProvince);
					intent.putExtra("weixin_City", activity.platformCity);
					intent.putExtra("UnionId", activity.unionId);
					intent.putExtra("type", activity.loginType);
					// startActivity and finish are called from this worker thread.
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.handleLoginResponse(json, success);
				}
			}else{
				activity.handler.obtainMessage(2).sendToTarget();
			}
		} catch (Exception e) {
			
			// Every exception, including a malformed reply or a missing Success key, ends in code
			// 2.
			activity.handler.obtainMessage(2).sendToTarget();
		}
	}
}
