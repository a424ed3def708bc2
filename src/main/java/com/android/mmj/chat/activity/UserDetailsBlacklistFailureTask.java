/*
 * Runs on the UI thread, posted by UserDetailsBlacklistTask when adding the user to the blacklist
 * throws; it reaches the activity through the task's listener.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * Shows the failure toast only; the screen stays open.
 */
class UserDetailsBlacklistFailureTask implements Runnable {
	final UserDetailsBlacklistTask task;
	
	UserDetailsBlacklistFailureTask(UserDetailsBlacklistTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.listener.activity.getApplicationContext(), R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT).show();
	}
}
