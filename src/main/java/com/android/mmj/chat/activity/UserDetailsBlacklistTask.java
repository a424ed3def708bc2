/*
 * Blacklists one username through the SDK's contact manager, then posts
 * UserDetailsBlacklistSuccessTask or UserDetailsBlacklistFailureTask through the listener's
 * activity; both result tasks receive this task to reach that activity.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMContactManager;

/**
 * Any exception leads to the failure toast; both results are posted to the UI thread.
 */
class UserDetailsBlacklistTask implements Runnable {
	final BlacklistConfirmListener listener;
	private final String username;
	
	UserDetailsBlacklistTask(BlacklistConfirmListener listener, String username) {
		this.listener = listener;
		this.username = username;
	}
	
	@Override
	public void run() {
		try {
			EMContactManager.getInstance().addUserToBlackList(username, false);
			// Only reached when the SDK call returns without throwing.
			listener.activity.runOnUiThread(new UserDetailsBlacklistSuccessTask(this));
		} catch (Exception e) {
			listener.activity.runOnUiThread(new UserDetailsBlacklistFailureTask(this));
		}
	}
}
