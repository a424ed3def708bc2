/*
 * Positive-button handler of the delete confirm dialog; UserDetailsDeleteTask reaches the activity
 * through this listener's activity field.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

/**
 * Runs the contact deletion on a new thread, off the UI thread.
 */
class UserDetailsDeleteConfirmListener implements DialogInterface.OnClickListener {
	final UserDetailsActivity activity;

	UserDetailsDeleteConfirmListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Each click starts a new thread, so the network and database work stays off the UI
		// thread.
		new Thread(new UserDetailsDeleteTask(this)).start();
	}
}
