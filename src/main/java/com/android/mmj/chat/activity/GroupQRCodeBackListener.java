/*
 * Click handler for the QR code screen's back icon; it finishes the activity.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * The title bar's back icon closes the group's QR code.
 */
class GroupQRCodeBackListener implements View.OnClickListener {
	final GroupQRCode activity;

	GroupQRCodeBackListener(GroupQRCode activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
