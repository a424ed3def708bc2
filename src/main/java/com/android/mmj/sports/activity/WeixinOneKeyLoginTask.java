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
			String r = HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/Weixin_One_key?OpenId="
					+ activity.pendingCity, headers);
			if (r != null) {
				JSONObject json = new JSONObject(r);
				Boolean suc = json.getBoolean("Success");
				if (!suc) {
					Intent intent = new Intent(activity, RegisterActivity2.class);
					intent.putExtra("OpenId", activity.pendingCity);
					intent.putExtra("AccessToken", activity.pendingEmail);
					intent.putExtra("weixin_nick", activity.pendingSex);
					intent.putExtra("weixin_sex", activity.pendingHeight);
					intent.putExtra("weixin_img", activity.pendingPhone);
					intent.putExtra("weixin_Province", activity.pendingToken);
					intent.putExtra("weixin_City", activity.pendingWeixin);
					intent.putExtra("UnionId", activity.pendingQq);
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
			
			activity.handler.obtainMessage(2).sendToTarget();
		}
	}
}
