/*
 * Handles the chat SDK's answer to the step-1 login. On success it stores the chat credentials,
 * loads local chat data and contacts, sets the nick and posts message 4 to the activity's handler.
 * Any failure only reaches the UI thread as a no-op task or as LoginFailureRunnable.
 */
package com.android.mmj.sports.activity;

import android.util.Log;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class ImproveInfo1LoginCallback implements EMCallBack {

	final ImproveInfo1 activity;
	
	ImproveInfo1LoginCallback(ImproveInfo1 improveInfo) {
		activity = improveInfo;
	}

	@Override
	public void onSuccess() {
		// The chat user name is the MD5 of the stored uid; a missing uid hashes "-1".
		LeSeeApplication.getInstance().setUserName(
				AppUtils.md5(activity.prefs.getInt("uid", -1) + ""));
		LeSeeApplication.getInstance().setPassword(activity.prefs.getString("pwd", ""));
		activity.runOnUiThread(new ImproveInfo1LoginSuccessNoopTask(this));
		// 加载群组和会话到内存中
		try {
			EMGroupManager.getInstance().loadAllGroups();
			EMChatManager.getInstance().loadAllConversations();
			activity.syncContacts();
		} catch (Exception e) {
			e.printStackTrace();
			activity.runOnUiThread(new LoginFailureRunnable(this));
			// Returning here skips the nick update and message 4, so the flow stops at the failure
			// task.
			return;
		}
		if (!EMChatManager.getInstance().updateCurrentUserNick(
				activity.nicknameInput.getText().toString().trim())) {
			Log.e("LoginActivity", "update current user nick fail");
		}
		// 进入主页面
		activity.handler.obtainMessage(4).sendToTarget();
	}

	@Override
	public void onProgress(int progress, String status) {

	}

	@Override
	public void onError(int code, String message) {
		activity.runOnUiThread(new ImproveInfo1LoginErrorNoopTask(this));
		
	}
	
}
