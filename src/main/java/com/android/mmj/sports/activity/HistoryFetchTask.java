/*
 * Fetches today's weight records from the server on a background thread and reports to the
 * fragment's dataHandler: message 1 carries the result array, message 0 means nothing usable came
 * back.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;

import org.json.JSONArray;
import org.json.JSONObject;

class HistoryFetchTask implements Runnable {
	final WeightScaleFragment fragment;
	
	HistoryFetchTask(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		try {
			// Spans today from 00:00:00 to 23:59:59; an unset uid is sent as -1.
			String weightResult = DeviceApi.queryRecordsByTime(fragment.preferences.getInt("uid", -1),fragment.today+" 00:00:00",fragment.today+" 23:59:59",1);
			if(weightResult != null) { 
				if(new JSONObject(weightResult).getBoolean("success")){
					JSONArray results = new JSONObject(weightResult).getJSONArray("result");
					if(results != null){
						fragment.dataHandler.obtainMessage(1,results).sendToTarget();
					}else {
						fragment.dataHandler.obtainMessage(0).sendToTarget();
					}
				}else{
					fragment.dataHandler.obtainMessage(0).sendToTarget();
				}
			}else{
				fragment.dataHandler.obtainMessage(0).sendToTarget();
			}
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
}
