/*
 * Updates the home screen's unread badge and then reloads its conversation list, whichever tab is
 * showing.
 */
package com.android.mmj.sports.activity;

class HomeTabRefreshTask implements Runnable {

	final HomeTabActivity activity;
	
	HomeTabRefreshTask(HomeTabActivity homeTabActivity) {
		activity = homeTabActivity;
	}

	@Override
	public void run() {
		activity.updateUnreadBadge();
		activity.refreshConversationList();
	}

}
