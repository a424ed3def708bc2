/*
 * Fetches the user's newest sensor-4 record from KsData (one record, offset 0, ordered by time
 * with _order -1) and stores its data field as the weight in account.userStore. A reply with
 * success false changes nothing. Any exception, including an empty result array or non-numeric
 * data, sends message 1 to account.handler instead.
 */
package com.android.mmj.sports.activity;

import com.zenlabex.condition.QueryBuilder;
import com.zenlabex.sdk.KsData;

import org.json.JSONArray;
import org.json.JSONObject;

class MyAccountLatestWeightTask implements Runnable {
	final MyAccount account;

	MyAccountLatestWeightTask(MyAccount account) {
		this.account = account;
	}

	@Override
	public void run() {
		KsData ksData = new KsData();
		QueryBuilder query = new QueryBuilder();
		query.addParam("userId", String.valueOf(account.prefs.getInt("uid", 0)));
		query.addParam("sensor", "4");
		query.addParam("_length", Integer.valueOf(1));
		query.addParam("_offset", Integer.valueOf(0));
		query.addParam("_orderby", "time");
		query.addParam("_order", "-1");

		try {
			String reply = ksData.index(query);
			JSONObject json = new JSONObject(reply);
			boolean success = json.getBoolean("success");
			if (success) {
				JSONArray records = json.getJSONArray("result");
				JSONObject latest = records.getJSONObject(0);
				String weightText = latest.getString("data");
				float weight = Float.valueOf(weightText).floatValue();
				account.userStore.setWeight(weight);
			}
		} catch (Exception e) {
			account.handler.obtainMessage(1).sendToTarget();
			e.printStackTrace();
		}

	}

}
