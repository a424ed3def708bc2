/*
 * Gets the date string that BirthDatePicker confirms. The text view is updated first, and then
 * updateBirthday is called with the same string.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.BirthDatePicker;

/** OK of MyAccountInfo's birth date picker: shows and uploads the date. */
class BirthConfirmListener implements BirthDatePicker.OnConfirmListener {
	final MyAccountInfo owner;

	BirthConfirmListener(MyAccountInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onConfirm(String date) {
		owner.birthdayText.setText(date);
		owner.updateBirthday(date);
	}
}
