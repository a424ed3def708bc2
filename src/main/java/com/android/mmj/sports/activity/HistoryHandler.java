/*
 * Handles WeightScaleHistory's messages: 1 and 2 redraw the week or month view from local data,
 * and 3 rebuilds the local daily weight table from server records, then redraws the chart.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

import com.android.mmj.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class HistoryHandler extends Handler {

	final WeightScaleHistory history;
	
	HistoryHandler(WeightScaleHistory history){
		this.history = history;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			history.handleResult(history.selectedType, history.currentPage, "0");
			break;
		case 2:
			history.loadMonthDates();
			history.handleResult(history.selectedType, history.currentPage, "1");
			break;
		case 3:
			// Cleared first, so if no record parses the table stays empty and the chart is not
			// redrawn.
			history.dataRepository.clearWeightData();
			JSONArray records = (JSONArray) msg.obj;
			int count = records.length();
			JSONObject record;
			Map<String, String> weightByDate = new HashMap<>();
			String previousDate = "";
			String latestDate = null;
			// Keep only the first record of each day.
			for (int i = 0; i < count; i++) {
				try {
					record = records.getJSONObject(i);
					String date = record.getString("time").substring(0,10);
					// Only a record whose date equals the one just before it is dropped, so
					// same-day records must be adjacent to keep one per day.
					if(previousDate.equals(date)){
						System.out.println("break"+"  : "+record.getString("time"));
						continue;
					}else{
						if (latestDate == null) latestDate = date;
					}
					previousDate = date;
					weightByDate.put(date,record.getString("data"));
					System.out.println("accept"+" : "+record.getString("time") + " "+ Double.valueOf(record.getString("data")));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if(!weightByDate.isEmpty()){
				try {
					// Fill the last 35 days, carrying the last known weight over days without data.
					String currentDate = AppUtils.getCurrentDate();
					String lastWeight = weightByDate.get(latestDate);
					// Covers day -35 to day -1 from the current date, one row each, carrying the
					// last seen weight forward and seeding it from the first record. Example:
					// records day -1 at 61.0 then day -3 at 60.0 give 61.0 for days -35 to -4,
					// 60.0 for days -3 and -2, 61.0 for day -1.
					for(int j = -35;j<0;j++){
						// This string must match the first ten characters of the record times for
						// a stored weight to be found.
						String date = AppUtils.addDaysToDate(currentDate, j).toString();
						if(weightByDate.containsKey(date)){
							lastWeight = weightByDate.get(date);
							history.dataRepository.insertWeight(history.uid, Double.valueOf(lastWeight), date, "1", "");
							System.out.println("Data-true : "+date+ " .... " + lastWeight);
						}else {
							history.dataRepository.insertWeight(history.uid, Double.valueOf(lastWeight), date, "1", "");
							System.out.println("Data-false : "+date+ " .... " + lastWeight);
						}
					}
				}catch (Exception e) {
					e.printStackTrace();
				}
				history.totalPages = 35;
				history.loadWeekDates();
				history.populateChart(history.currentPage);
			}
			break;
		default:
			break;
		}
	}
	
}
