/*
 * Runs on a worker thread after a chat log-in. It pulls the blacklist and group list from the chat
 * server, sets the current user's nick to activity.platformNick, and then posts message 4 to the
 * activity's handler. Failures are only printed or logged, so message 4 is always sent. The static
 * fetch is shared with HomeListsSyncTask.
 */
package com.android.mmj.sports.activity;

import android.util.Log;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/** Fetches the blacklist and the groups and sets the nick on the chat server, then opens home. */
class BlacklistGroupSyncTask implements Runnable {
	final LoginMainActivity activity;

	BlacklistGroupSyncTask(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		fetchBlacklistAndGroups();

		boolean updateResult = EMChatManager.getInstance().updateCurrentUserNick(
				activity.platformNick);
		if (!updateResult) {
			Log.e("LoginActivity", "update current user nick fail");
		}

		activity.handler.obtainMessage(4).sendToTarget();
	}

	/** Saves the chat server's blacklist and loads its groups; a failed call is printed. */
	static void fetchBlacklistAndGroups() {
		// If the server call throws, blackList stays null, and that null is what saveBlackList
		// receives.
		List<String> blackList = null;
		try {
			blackList = EMContactManager.getInstance().getBlackListUsernamesFromServer();
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		// 保存黑名单
		EMContactManager.getInstance().saveBlackList(blackList);

		try {
			EMGroupManager.getInstance().getGroupsFromServer();
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
	}
}
