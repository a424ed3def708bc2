/*
 * Refresh run on the UI thread after a group change. It updates the unread badge, reloads the
 * conversation list when tab 0 is current, and calls onResume on GroupsActivity's instance when
 * that activity is on top.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.activity.GroupsActivity;
import com.android.mmj.util.AppUtils;

class GroupsNotifyTask implements Runnable {

	final HomeTabActivity.GroupChangeListener owner;
	
	GroupsNotifyTask(HomeTabActivity.GroupChangeListener groupListener) {
		owner = groupListener;
	}

	@Override
	public void run() {
		owner.activity.updateUnreadBadge();
		// 刷新ui
		if (owner.activity.currentTabIndex == 0)
			owner.activity.refreshConversationList();
		if (AppUtils.getTopActivityName(owner.activity)
				.equals(GroupsActivity.class.getName())) {
			GroupsActivity.instance.onResume();
		}
	}

}
