/*
 * Refreshes the local device table from the server during splash, using the stored uid or 0 if
 * none is stored. A non-empty list sets the DEVICE flag, clears the table and reinserts each
 * entry. Type 1 sets the treadmill flag and type 2 the scale flag. Every outcome without an
 * exception posts message 0 to the splash handler, which opens the home tabs. An exception starts
 * the chat log-in check instead.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.sports.db.SportDataDao;

class DeviceSyncTask implements Runnable {
	final SplashActivity activity;
	private final SportDataDao deviceStore;

	DeviceSyncTask(SplashActivity splashActivity,
			SportDataDao sportDataDao) {
		activity = splashActivity;
		deviceStore = sportDataDao;
	}

	@Override
	public void run() {
		try {
			
			
			String resultJson = DeviceApi.queryUserDevices(activity.preferences.getInt("uid", 0) );
			System.out.println("login "+resultJson);
			if (resultJson != null) {
				JSONObject json = new JSONObject(resultJson);
				Boolean success = json.getBoolean("success");
				if (success) {
					JSONArray array = json.getJSONArray("result");
					if (array != null && array.length() > 0) {
						activity.preferences.edit().putBoolean("DEVICE", true).commit();
						// Clearing first makes the table mirror the server list; a parse error
						// partway leaves only the rows inserted so far.
						deviceStore.clearDevices();
						for (int i = 0; i < array.length(); i++) {
							JSONObject device = (JSONObject) array.get(i);
							// Flags are only ever set to true here, so a device no longer listed
							// keeps its flag.
							if(device.optString("type").equals("1")){
								activity.preferences.edit().putBoolean("BINDTREADMILL", true).commit();
							}else if(device.optString("type").equals("2")){
								activity.preferences.edit().putBoolean("BINDWEIGHTSCALE", true).commit();
							}
							System.out.println(device.getString("deviceId")+" >>>>>> "+device.optString("type"));
							deviceStore.insertDevice(
									device.getInt("userId"), device
											.optString("deviceId"), 0, device
											.optString("type"), device
											.optString("time"));
						}
						int deviceCount = deviceStore.getDevices(activity.preferences.getInt("uid", 0), "").size();
						System.out.println("daixoashi:  "+deviceCount);
						activity.splashHandler.obtainMessage(0).sendToTarget();
					}else {
						activity.splashHandler.obtainMessage(0).sendToTarget();
					}
				}else {
					activity.splashHandler.obtainMessage(0).sendToTarget();
				}
			}else {
				activity.splashHandler.obtainMessage(0).sendToTarget();
			}
		} catch (Exception e) {
			// Any exception falls back to the chat log-in check instead of opening home.
			activity.startChatLoginCheck();
		}

	}
}
