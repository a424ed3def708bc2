/*
 * Runs the same steps as GroupsRefreshTask: save the colors of all groups, update the badge,
 * reload conversations on tab 0, and re-run GroupsActivity's onResume when it is on top. Here they
 * are wrapped so that any exception is logged under the hometab tag instead of propagating.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.activity.GroupsActivity;
import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.util.EMLog;

import java.util.List;

class SafeGroupsRefreshTask implements Runnable {

	final HomeTabActivity.GroupChangeListener owner;
	
	SafeGroupsRefreshTask(HomeTabActivity.GroupChangeListener groupListener) {
		owner = groupListener;
	}

	@Override
	public void run() {
		try {
			List<EMGroup> groupList = EMGroupManager.getInstance()
					.getAllGroups();
			owner.activity.saveGroupColors(groupList);
			owner.activity.updateUnreadBadge();
			// 刷新ui
			if (owner.activity.currentTabIndex == 0)
				owner.activity.refreshConversationList();

			if (AppUtils.getTopActivityName(owner.activity)
					.equals(GroupsActivity.class.getName())) {
				GroupsActivity.instance.onResume();
			}
		} catch (Exception e) {
			// Once a step throws, the steps after it in the try block are skipped.
			EMLog.e("hometab","refresh exception "+e.getMessage());
		}
	}

}
