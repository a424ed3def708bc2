/*
 * Background runnable that sends a friend request from the group QR code screen. It posts a status
 * text to the UI thread through GroupQRCodeResultTask.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMContactManager;

/**
 * Sends the friend request off the UI thread, then reports on the UI thread.
 */
class GroupQRCodeAddContactTask implements Runnable {
	final GroupQRCode activity;
	private final String username;

	GroupQRCodeAddContactTask(GroupQRCode activity, String username) {
		this.activity = activity;
		this.username = username;
	}

	@Override
	public void run() {
		String text;
		try {
			// The request carries the "Add a friend" string as its reason.
			EMContactManager.getInstance().addContact(username, activity.getString(R.string.Add_a_friend));
			// On success the toast shows the sending text.
			text = activity.getString(R.string.sending);
		} catch (Exception e) {
			// Any exception is caught, so the result task always runs and the dialog is closed.
			text = activity.getString(R.string.Request_add_buddy_failure) + e.getMessage();
		}
		activity.runOnUiThread(new GroupQRCodeResultTask(activity, text));
	}
}
