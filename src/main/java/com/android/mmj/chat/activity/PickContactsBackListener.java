/*
 * Closes GroupPickContactsActivity without calling setResult, so the caller gets the activity's
 * default cancelled result.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * The title bar's back icon closes the picker without a result.
 */
class PickContactsBackListener implements View.OnClickListener {
	final GroupPickContactsActivity activity;

	PickContactsBackListener(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
