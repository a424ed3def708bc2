/*
 * UI-thread runnable that hands the fetched group to the activity and has it fill its views.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMGroup;

/**
 * Shows the fetched group's owner and introduction and offers joining it.
 */
class GroupInfoShowTask implements Runnable {
	final GroupInfoLoadTask task;
	private final EMGroup group;

	GroupInfoShowTask(GroupInfoLoadTask task, EMGroup group) {
		this.task = task;
		this.group = group;
	}

	@Override
	public void run() {
		// The group is stored first, then the views are bound.
		task.activity.group = group;
		task.activity.bindGroupInfo();
	}
}
