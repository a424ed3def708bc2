/*
 * Click listener holding the send activity given to its constructor; any click on the view it is
 * set on finishes that activity.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/**
 * Closes the send page when its back or finish control is clicked.
 */
class SendDongtaiCloseListener implements View.OnClickListener {
	final SendDongtaiActivity activity;

	SendDongtaiCloseListener(SendDongtaiActivity sendDongtaiActivity) {
		activity = sendDongtaiActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
	}

}
