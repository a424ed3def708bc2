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
			String r = HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/Qq_One_Key?OpenId="
					+ activity.pendingCity, headers);
			if (r != null) {
				JSONObject json = new JSONObject(r);
				Boolean suc = json.getBoolean("Success");
				if (!suc) {
					Intent intent = new Intent(activity, RegisterActivity2.class);
					intent.putExtra("OpenId", activity.pendingCity);
					intent.putExtra("AccessToken", activity.pendingEmail);
					intent.putExtra("Qq_nick", activity.pendingSex);
					intent.putExtra("Qq_sex", activity.pendingHeight);
					intent.putExtra("Qq_img", activity.pendingPhone);
					intent.putExtra("type", activity.loginType);
					activity.startActivity(intent);
					activity.finish();
				} else {
					activity.handleLoginResponse(json, suc);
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
