/*
 * Run on a worker thread for HomeTabActivity. It reuses BlacklistGroupSyncTask's fetch, whose
 * failures are only printed, and then always posts message 2 to the home handler.
 */
package com.android.mmj.sports.activity;

/** Fetches the blacklist and the groups from the chat server, then tells home to refresh. */
class HomeListsSyncTask implements Runnable {
	final HomeTabActivity activity;

	HomeListsSyncTask(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		BlacklistGroupSyncTask.fetchBlacklistAndGroups();
		// 在获取自己好友和群聊列表后发送此通知
		activity.handler.obtainMessage(2).sendToTarget();
	}
}
