/*
 * Asks the server for pageSize public groups, starting at the activity's cursor, and posts the
 * result to PublicGroupsLoadedTask on the UI thread. isLoading is raised here and lowered there,
 * which keeps the scroll listener from starting a second load in between. A failed call posts
 * null.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMCursorResult;
import com.easemob.chat.EMGroupInfo;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Fetches the next page of public groups, from the kept cursor, off the UI thread.
 */
class LoadPublicGroupsTask implements Runnable {
	final PublicGroupsActivity activity;

	LoadPublicGroupsTask(PublicGroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.isLoading = true;
		EMCursorResult<EMGroupInfo> result = null;
		try {
			result = EMGroupManager.getInstance().getPublicGroupsFromServer(activity.pageSize, activity.cursor);
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new PublicGroupsLoadedTask(activity, result));
	}
}
