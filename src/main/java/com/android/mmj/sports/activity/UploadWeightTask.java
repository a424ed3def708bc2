/*
 * Sends one weight reading for the stored uid to the server on a background thread and, if the
 * reply reports success, keeps it as the current weight through SportDataDao.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.db.DeviceApi;

import org.json.JSONObject;

class UploadWeightTask implements Runnable {
	final WeightScaleFragment fragment;
	private final String weightValue;
	
	UploadWeightTask(WeightScaleFragment fragment,String weightValue){
		this.fragment = fragment;
		this.weightValue = weightValue;
	}
	
	@Override
	public void run() {
		try {
			float weightResult = Float.valueOf(weightValue);
			String weightString = DeviceApi.addWeightRecord(weightResult, fragment.preferences.getInt("uid", 0));
			System.out.println(weightString+ "?????????????");
			if(new JSONObject(weightString).getBoolean("success")){
				fragment.sportDataDao.setWeight(Float.valueOf(weightValue));
			}
		}catch (Exception e) {
			// A non-numeric value, network failure or non-JSON reply is printed and nothing is
			// stored.
			e.printStackTrace();
		}
	}
}
