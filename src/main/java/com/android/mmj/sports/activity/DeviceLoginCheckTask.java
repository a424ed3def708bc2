/*
 * Background job that FoundFragment starts after a device code is scanned. It posts the stored
 * mobile number, an MD5 of the stored password, an AES-encrypted copy of that password and the
 * device id to a login endpoint. It then hands a yes/no result to DeviceLoginResultRunnable on the
 * UI thread.
 */
package com.android.mmj.sports.activity;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import com.android.mmj.util.AesCrypto;
import com.android.mmj.util.HttpHelper;

class DeviceLoginCheckTask implements Runnable {
	final FoundFragment fragment;
	private final String deviceId;
	
	DeviceLoginCheckTask(FoundFragment fragment,String deviceId){
		this.fragment = fragment;
		this.deviceId = deviceId;
	}
	@Override
	public void run() {
		Map<String, String> parameters = new HashMap<String, String>();
		parameters.put("zenlabex_secret", "YOUR_APP_SECRET");
		parameters.put("zenlabex_name", fragment.prefs.getString("mobile", ""));
		parameters.put("zenlabex_pwd",com.android.mmj.util.AppUtils.md5(fragment.prefs.getString("pwd", "")));
		// Stays false on any exception or when the reply's Success field is false, so network,
		// encoding and JSON failures all reach the UI as a failed check.
		boolean success = false;
		try {
			String encryptedPwd  = AesCrypto.encryptWithDefaultKey(fragment.prefs.getString("pwd", ""));
			String url = "https://idapi.vendor.example/";
			// The encrypted password is URL-encoded so its characters survive in the query string;
			// the device id is appended as is.
			String query = "Opwd="+URLEncoder.encode(encryptedPwd, "utf-8")+"&DeviceId="+deviceId;
			String result = HttpHelper.postWithHeaders(url+"Login/Scode?"+query, parameters);
			JSONObject json = new JSONObject(result);
			if(json.getBoolean("Success")){
				success = true;
			}
		} catch (Exception e) {
		}
		fragment.getActivity().runOnUiThread(new DeviceLoginResultRunnable(fragment, success));
	}
	
	
}
