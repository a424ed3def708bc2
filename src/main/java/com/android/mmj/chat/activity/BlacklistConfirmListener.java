/*
 * Dialog confirmation handler that starts the blacklist work for one username on a new background
 * thread, passing itself so that task can reach the activity.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

class BlacklistConfirmListener implements DialogInterface.OnClickListener {
	final UserDetailsActivity activity;
	private final String username;
	
	BlacklistConfirmListener(UserDetailsActivity activity, String username) {
		this.activity = activity;
		this.username = username;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		new Thread(new UserDetailsBlacklistTask(this, username)).start();
	}
}
