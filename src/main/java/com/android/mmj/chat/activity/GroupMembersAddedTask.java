/*
 * UI-thread runnable that ends the add-members flow on GroupDetailsActivity.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

/**
 * After adding members: the dialog closes, a failure is toasted and the members are shown again.
 */
class GroupMembersAddedTask implements Runnable {
	final GroupDetailsActivity activity;
	private final String error;

	GroupMembersAddedTask(GroupDetailsActivity activity, String error) {
		this.activity = activity;
		this.error = error;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		if (error != null)
			Toast.makeText(activity, error, Toast.LENGTH_LONG).show();
		// Runs on failure too, and may close the screen if the group is no longer in the local
		// cache.
		activity.showGroup();
	}
}
