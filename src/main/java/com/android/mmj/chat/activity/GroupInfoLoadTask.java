/*
 * Background runnable that fetches one group from the server for GroupSimpleDetailActivity and
 * posts GroupInfoShowTask with the result to the UI thread.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Fetches the group a public-list row names, off the UI thread, for its details screen.
 */
class GroupInfoLoadTask implements Runnable {
	final GroupSimpleDetailActivity activity;

	GroupInfoLoadTask(GroupSimpleDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			// The server call blocks, which is why this runs off the UI thread.
			activity.runOnUiThread(new GroupInfoShowTask(this, EMGroupManager.getInstance().getGroupFromServer(activity.groupId)));
		} catch (EaseMobException e) {
			// A failed fetch is only logged; the screen then never receives the group.
			e.printStackTrace();
		}
	}
}
