/*
 * Runs on the UI thread when group creation ends. A non-null error is toasted and the form stays
 * open. On success the form saves the group counts and finishes with RESULT_OK.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

/**
 * After creating a group: on success the counts are kept and the form closes; a failure is toasted.
 */
class CreateGroupDoneTask implements Runnable {
	final HXCreateGroupActivity activity;
	private final String error;

	CreateGroupDoneTask(HXCreateGroupActivity activity, String error) {
		this.activity = activity;
		this.error = error;
	}

	@Override
	public void run() {
		// The dialog is dismissed before either branch, so it never stays up.
		activity.progressDialog.dismiss();
		if (error != null) {
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
			return;
		}
		// Reached only when error is null, which the creating task passes on success.
		GroupsActivity.saveGroupCounts(activity);
		activity.setResult(HXCreateGroupActivity.RESULT_OK);
		activity.finish();
	}
}
