package com.android.mmj.chat.activity;

import android.content.DialogInterface;

/**
 * Runs the contact deletion on a new thread, off the UI thread.
 */
class DeleteContactConfirmListener implements DialogInterface.OnClickListener {
	final UserDetailsActivity activity;

	DeleteContactConfirmListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new DeleteContactTask(this)).start();
	}
}
