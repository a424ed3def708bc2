/*
 * Chat login callback for this login path. On success it records the user name (prefs uid read as
 * a string) and the password md5("qq" + openid) in LeSeeApplication. It then posts
 * LoginCompleteTask before loading groups, conversations and contacts, so that task can run while
 * loading goes on. A load failure dismisses the progress and posts ChatLoginFailureTask, and
 * onError posts EmptyChatCallbackTask.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class QqChatLoginCallback implements EMCallBack {
	final LoginMainActivity activity;

	QqChatLoginCallback(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		LeSeeApplication.getInstance().setUserName(activity.prefs.getString("uid", ""));
		LeSeeApplication.getInstance().setPassword(AppUtils.md5("qq" + activity.prefs.getString("openid", "")));
		
		activity.runOnUiThread(new LoginCompleteTask(this));

		try {
			// 加载所有群聊天
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();

			// 同步下载通讯录
			activity.syncContacts();
		} catch (Exception e) {
			e.printStackTrace();
			activity.dismissProgress();
			activity.runOnUiThread(new ChatLoginFailureTask(this));
		}

	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, String message) {
		activity.runOnUiThread(new EmptyChatCallbackTask(this));
	}

}
