/*
 * Fetches the group whose id is the trimmed text of searchEdit, keeps it in the static
 * searchedGroup only if it is public, and then posts SearchGroupDoneTask.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;

import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Looks the typed id up among the public groups on the server, off the UI thread.
 */
class SearchGroupTask implements Runnable {
	final PublicGroupsSeachActivity activity;
	final ProgressDialog dialog;

	SearchGroupTask(PublicGroupsSeachActivity activity, ProgressDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public void run() {
		try {
			EMGroup group = EMGroupManager.getInstance().getGroupFromServer(activity.searchEdit.getText().toString().trim());
			PublicGroupsSeachActivity.searchedGroup = group.isPublic() ? group : null;
		} catch (EaseMobException e) {
			// A server error counts as not found, so the user sees the same message as for a
			// private or missing group.
			PublicGroupsSeachActivity.searchedGroup = null;
		}
		activity.runOnUiThread(new SearchGroupDoneTask(this));
	}
}
