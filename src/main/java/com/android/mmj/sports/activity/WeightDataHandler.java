package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Applies HistoryFetchTask results on the thread that created the fragment.
 */
class WeightDataHandler extends Handler {

	final WeightScaleFragment fragment;
	
	WeightDataHandler(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		// No server data was found, so the display shows 0.
		case 0:
			fragment.stepNumView.setText("0");
			fragment.rotateBmiIcon("0");
			break;
		case 1:
			// Today's local type "0" rows are replaced by the server list, then the list is
			// redrawn. A malformed entry is skipped.
			fragment.sportDataDao.deleteWeightByType("0");
			JSONArray jSONArray = (JSONArray) msg.obj;
			int l = jSONArray.length();
			double ti = 0;
			for (int i = 0; i < l; i++) {
				JSONObject job;
				try {
					job = jSONArray.getJSONObject(i);
					if(i == 0) ti = jSONArray.getJSONObject(0).getDouble("data");
					fragment.sportDataDao.insertWeight(fragment.uid,job.getDouble("data"),job.getString("time"), "0", "");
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
