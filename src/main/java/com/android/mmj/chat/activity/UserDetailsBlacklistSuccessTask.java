/*
 * Posted to the UI thread by UserDetailsBlacklistTask once addUserToBlackList returns; it reaches
 * the activity through task.listener.activity.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;

/**
 * Uses the application context for the toast, then goes home and finishes this activity.
 */
class UserDetailsBlacklistSuccessTask implements Runnable {
	final UserDetailsBlacklistTask task;
	
	UserDetailsBlacklistSuccessTask(UserDetailsBlacklistTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		Toast.makeText(task.listener.activity.getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
		// Home opens with no extras, while the delete path passes userId and nickname.
		task.listener.activity.startActivity(new Intent(task.listener.activity, HomeTabActivity.class));
		// finish comes after startActivity, so back from home does not return to these details.
		task.listener.activity.finish();
	}
}
