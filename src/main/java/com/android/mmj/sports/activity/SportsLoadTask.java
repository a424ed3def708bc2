/*
 * Background job that fetches sports totals for the stored uid. When the reply's success is true,
 * it replaces the local sport table with the returned records before posting
 * SportsLoadSuccessRunnable. A false success or any exception posts SportsLoadFailureRunnable
 * instead.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONObject;

class SportsLoadTask implements Runnable {
final SportsFragment fragment;

SportsLoadTask(SportsFragment fragment) {
    this.fragment = fragment;
}

@Override
public void run() {
   try {
	   	String result = com.android.mmj.sports.db.DeviceApi.getSportTotals(fragment.prefs.getInt("uid", 0));
	   	JSONObject json = new JSONObject(result);
	   	if(json.getBoolean("success")){
		   	// The table is cleared before inserting, so after a full load it holds only this
		   	// reply's records.
		   	fragment.dataStore.clearSportData();
		   	JSONArray records = json.getJSONArray("result");
		   	int recordCount  = records.length();
		   	if(records!=null){
			   	for (int i = 0; i < recordCount; i++) {
			   		JSONObject jsonObject = records.getJSONObject(i);
			   		// The four totals are stored as strings with their type; fillSummaries reads
			   		// them back as columns 2 to 5 of the row for that type.
			   		fragment.dataStore.insertSportData(jsonObject.getString("mileageCount"),jsonObject.getString("calorieCount"),
			   				jsonObject.getString("stepCount"),jsonObject.getString("durationCount"),jsonObject.getInt("type"));
				}
		   	}
		   	fragment.getActivity().runOnUiThread(new SportsLoadSuccessRunnable(this));
	   	} else {
		   	fragment.getActivity().runOnUiThread(new SportsLoadFailureRunnable(this));
	   	}
   }catch (Exception e) {
	   // The activity may be gone by the time the request fails, so the failure is posted only
	   // while it is still attached.
	   if (fragment.getActivity() != null) {
		   fragment.getActivity().runOnUiThread(new SportsLoadFailureRunnable(this));
	   }
	   e.printStackTrace();
   }
}
}
