/*
 * Switches WeightScaleHistory between week and month views; each choice resets to page one, counts
 * pages from local data and redraws, except that month data is fetched from the server when the
 * stored update marker differs from the first six characters of today.
 */
package com.android.mmj.sports.activity;

import android.widget.RadioGroup;

import com.android.mmj.sports.R;

class DateRangeListener implements RadioGroup.OnCheckedChangeListener {

	final WeightScaleHistory history;
	
	DateRangeListener(WeightScaleHistory history) {
		this.history = history;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.chose_week:
			history.spare = 0;
			history.currentPage = 1;
			history.totalPages = history.dataRepository.countSumDetail(history.uid, "0");
			history.loadWeekDates();
			history.handleResult(history.selectedType, history.currentPage,"0");
			break;
		case R.id.chose_month:
			history.spare = 1;
			history.currentPage = 1;
			String updateDate = history.preferences.getString("update_month_data", "");
			// On the fetch path no local page count or redraw happens here.
			if (!history.today.substring(0, 6).equals(updateDate)) {
				history.fetchPageAsync(history.currentPage);
			} else{
				history.totalPages = history.dataRepository.countSumDetail(history.uid, "1");
				history.loadMonthDates();
				history.handleResult(history.selectedType, history.currentPage,"1");
			}
			break;
		default:
			break;
		}
	}
}
