/*
 * Fetches the latest release JSON off the main thread, copies its fields into UpdateActivity, then
 * posts message 0 to uiHandler. A null or empty result, a missing key or any error sends nothing,
 * so the screen keeps its earlier state.
 */
package com.android.mmj.update;

import com.android.mmj.sports.db.DeviceApi;

import org.json.JSONObject;

class VersionCheckTask implements Runnable {

	final UpdateActivity activity;

	VersionCheckTask(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			JSONObject release = DeviceApi.getLatestUpgrade();

			if (release != null && release.length() > 0) {
				activity.latestVersionName = release.getString("verName");
				// verCode is read as a double and truncated, so 12.0 becomes 12.
				double verCode = release.getDouble("verCode");
				activity.latestVersionCode = (int) verCode;
				activity.updateDescription = release.getString("describle");
				activity.downloadUrl = release.getString("url");

				activity.uiHandler.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
