package com.android.mmj.sports.activity;

import com.android.mmj.chat.activity.GroupsActivity;
import com.android.mmj.chat.utils.ActivityUtils;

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
		if (ActivityUtils.getTopActivityName(owner.activity)
				.equals(GroupsActivity.class.getName())) {
			GroupsActivity.instance.onResume();
		}
	}

}
