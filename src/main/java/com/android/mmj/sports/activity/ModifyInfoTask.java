/*
 * Sends the profile entered in ImproveInfo1 to the server on a worker thread and reports back
 * through the activity's handler. It sends code 1 with the trimmed nickname on success and code 2
 * with the server's Msg when Success is false. Any exception, including an unknown host, sends
 * code 0.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.HttpHelper;

import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class ModifyInfoTask implements Runnable {

	final ImproveInfo1 activity;
	
	ModifyInfoTask(ImproveInfo1 improveInfo) {
		activity = improveInfo;
	}

	@Override
	public void run() {
		String result;
		Map<String, String> params = new HashMap<String, String>();
		params.put("LoginName", activity.extras.getString("mobile"));
		params.put("UserNick", activity.nicknameInput.getText().toString().trim());
		// Sex is sent as the selected value turned into a string, and height and weight are always
		// 0.
		params.put("UserSex", activity.selectedSex + "");
		params.put("UserHeight", "0");
		params.put("UserWeight", "0");

		try {
			result = HttpHelper.postWithHeaders("https://idapi.example/Login/Modified_Information?", params);
			if(result != null) {
				
				JSONObject json = new JSONObject(result);
				Boolean success = json.getBoolean("Success");
				// getJSONObject throws when ResultData is missing, so such a reply ends in code 0
				// even when Success is true.
				json.getJSONObject("ResultData");
				
				if (success) {
					activity.handler.obtainMessage(1, activity.nicknameInput.getText().toString().trim()).sendToTarget();
				} else
					activity.handler.obtainMessage(2, json.getString("Msg"))
							.sendToTarget();
			}
			
		} catch (UnknownHostException ue) {
			
			activity.handler.obtainMessage(0).sendToTarget();
		} catch (Exception e) {
			activity.handler.obtainMessage(0).sendToTarget();
		}
	}

}
