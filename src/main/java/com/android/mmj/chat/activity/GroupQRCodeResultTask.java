/*
 * UI-thread runnable that ends a friend request from the QR code screen.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

/**
 * Closes the request's progress dialog and toasts its result.
 */
class GroupQRCodeResultTask implements Runnable {
	final GroupQRCode activity;
	private final String text;

	GroupQRCodeResultTask(GroupQRCode activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void run() {
		// The guard covers a dialog that was never created or has already gone.
		if (activity.progressDialog != null && activity.progressDialog.isShowing())
			activity.progressDialog.dismiss();
		Toast.makeText(activity, text, Toast.LENGTH_LONG).show();
	}
}
