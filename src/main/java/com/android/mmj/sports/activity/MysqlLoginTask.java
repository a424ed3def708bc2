/*
 * Logs in with mobile number and password in the background. It posts credential headers, then
 * passes the parsed reply and its Success flag to LoginActivity.handleLoginResponse on this same
 * worker thread. A null reply or any other error sends code 2 to the screen's handler; an unknown
 * host sends code 3.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class MysqlLoginTask implements Runnable {
	final LoginActivity activity;

	MysqlLoginTask(LoginActivity loginActivity) {
		this.activity = loginActivity;
	}

	@Override
	public void run() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("zenlabex_secret", "YOUR_API_SECRET");
		headers.put("zenlabex_name", activity.mobile);
		headers.put("zenlabex_pwd", AppUtils.md5(activity.password));
		headers.put("zenlabex_source", "2");
		String reply;
		try {
			reply = HttpHelper.postWithHeaders("https://idapi.vendor.example/Login/MYSQL_Login", headers);
			System.out.println("UpdateLogin" + reply);
			if (reply != null) {
				JSONObject json = new JSONObject(reply);
				Boolean success = json.getBoolean("Success");
				// handleLoginResponse is called on this worker thread, not on the UI thread.
				activity.handleLoginResponse(json, success);
			}else{
				activity.handler.obtainMessage(2).sendToTarget();
			}
		} catch (UnknownHostException e) {
			activity.handler.obtainMessage(3).sendToTarget();
		} catch (Exception e) {
			activity.handler.obtainMessage(2).sendToTarget();
			e.printStackTrace();
		}
	}
}
