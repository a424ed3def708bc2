/*
 * Starts publishing the post from the send screen when the submit view is clicked.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class SubmitClickListener implements View.OnClickListener{
	final SendDongtaiActivity activity;
	SubmitClickListener(SendDongtaiActivity sendDongtaiActivity) {
		activity = sendDongtaiActivity;
	}

	@Override
	public void onClick(View v) {
		activity.publish();
	}

}
