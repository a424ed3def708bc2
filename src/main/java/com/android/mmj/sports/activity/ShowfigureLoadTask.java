/*
 * Fetches the show-figure post list on a worker thread. When the reply reports success, it passes
 * the result array to the activity's refresh handler as message 0. A null reply, a false flag or
 * any exception sends nothing.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONObject;

import com.android.mmj.sports.db.DeviceApi;

class ShowfigureLoadTask implements Runnable {
	final ShowfigureActivity activity;
	ShowfigureLoadTask(ShowfigureActivity showfigureActivity) {
		this.activity =showfigureActivity;
	}

	@Override
	public void run() {
		try {

			String resultJson = DeviceApi.getShowfigureList();
			if (resultJson != null) {

				JSONObject json = new JSONObject(resultJson);
				Boolean success = json.getBoolean("success");
				if (success) {

					JSONArray array = json.getJSONArray("result");

					activity.refreshHandler.obtainMessage(0, array)
							.sendToTarget();

				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
