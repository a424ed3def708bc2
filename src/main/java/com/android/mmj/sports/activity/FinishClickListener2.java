package com.android.mmj.sports.activity;

import android.view.View;

/**
 * Closes the send page when its back or finish control is clicked.
 */
class FinishClickListener2 implements View.OnClickListener {
	final SendDongtaiActivity activity;

	FinishClickListener2(SendDongtaiActivity sendDongtaiActivity) {
		activity = sendDongtaiActivity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();
	}

}
