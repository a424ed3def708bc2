/*
 * Applies HistoryFetchTask's results: message 0 shows a weight of zero, message 1 replaces the
 * stored type "0" records with the server's and redraws the list.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class WeightDataHandler extends Handler {

	final WeightScaleFragment fragment;
	
	WeightDataHandler(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			fragment.weightNumView.setText("0");
			// With a stored height this turns the dial to 0 degrees; without one the dial is left
			// as it is.
			fragment.rotateBmiIcon("0");
			break;
		case 1:
			fragment.sportDataDao.deleteWeightByType("0");
			JSONArray records = (JSONArray) msg.obj;
			int count = records.length();
			double firstWeight = 0;
			for (int i = 0; i < count; i++) {
				JSONObject record;
				try {
					record = records.getJSONObject(i);
					if(i == 0) firstWeight = records.getJSONObject(0).getDouble("data");
					// A record that fails to parse is skipped and the rest are still stored.
					fragment.sportDataDao.insertWeight(fragment.uid,record.getDouble("data"),record.getString("time"), "0", "");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			fragment.refreshRecordList();
			break;
		default:
			break;
		}
	}
	
}
