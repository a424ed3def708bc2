/*
 * For PerfectDataActivity, puts the picker's confirmed string into bornView unchanged. Nothing is
 * stored or sent here; the date exists only as that view's text.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.BirthDatePicker;

/** Shows the birth date confirmed in the picker. */
class BirthPickListener implements BirthDatePicker.OnConfirmListener {
	final PerfectDataActivity activity;

	BirthPickListener(PerfectDataActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(String date) {
		activity.bornView.setText(date);
	}
}
