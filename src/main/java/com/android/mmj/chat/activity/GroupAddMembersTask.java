/*
 * Background runnable that adds the picked members to the group. It always posts
 * GroupMembersAddedTask to the UI thread, with a null error on success or the failure text
 * otherwise.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Adds the picked users to the group off the UI thread.
 */
class GroupAddMembersTask implements Runnable {
	final GroupDetailsActivity activity;
	private final String[] members;

	GroupAddMembersTask(GroupDetailsActivity activity, String[] members) {
		this.activity = activity;
		this.members = members;
	}

	@Override
	public void run() {
		// Stays null on success; that null is how the UI task tells success from failure.
		String error = null;
		try {
			EMGroupManager.getInstance().addUsersToGroup(activity.groupId, members);
		} catch (EaseMobException e) {
			error = activity.getString(R.string.Add_group_members_fail) + e.getMessage();
		}
		// Posted on both paths, so the progress dialog is always dismissed.
		activity.runOnUiThread(new GroupMembersAddedTask(activity, error));
	}
}
