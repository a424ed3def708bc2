package com.android.mmj.sports.activity;

import com.easemob.chat.EMContactManager;
import com.easemob.chat.EMGroupManager;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

/** Fetches the blacklist and the groups from the chat server, then tells home to refresh. */
class HomeListsSyncTask implements Runnable {
	final HomeTabActivity activity;

	HomeListsSyncTask(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		List<String> usernames = null;
		try {
			usernames = EMContactManager.getInstance().getBlackListUsernamesFromServer();
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		EMContactManager.getInstance().saveBlackList(usernames);
		try {
			EMGroupManager.getInstance().getGroupsFromServer();
		} catch (EaseMobException e) {
			e.printStackTrace();
		}
		// 在获取自己好友和群聊列表后发送此通知
		activity.handler.obtainMessage(2).sendToTarget();
	}
}
