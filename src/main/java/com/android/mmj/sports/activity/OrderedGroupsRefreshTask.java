/*
 * Group-change refresh on the UI thread. It updates the unread badge before reading all groups and
 * saving their colors, then reloads conversations when tab 0 is current and re-runs
 * GroupsActivity's onResume when that activity is on top.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.activity.GroupsActivity;
import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;

import java.util.List;

class OrderedGroupsRefreshTask implements Runnable {

	final HomeTabActivity.GroupChangeListener owner;
	
	OrderedGroupsRefreshTask(HomeTabActivity.GroupChangeListener groupListener) {
		owner = groupListener;
	}

	@Override
	public void run() {
		owner.activity.updateUnreadBadge();

		List<EMGroup> groupList = EMGroupManager.getInstance()
				.getAllGroups();
		owner.activity.saveGroupColors(groupList);
		// 刷新ui
		if (owner.activity.currentTabIndex == 0)
			owner.activity.refreshConversationList();
		// 刷新listview
		if (AppUtils.getTopActivityName(owner.activity)
				.equals(GroupsActivity.class.getName())) {
			GroupsActivity.instance.onResume();
		}
	}

}
