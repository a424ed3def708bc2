/*
 * Creates the chat account on a worker thread. The user name is the md5 of activity.openId, and
 * the password is the md5 of "qq" plus openId, the same form QqChatLoginCallback stores. Success
 * posts AccountCreatedTask to the UI thread, and an EaseMobException posts QqChatAccountErrorTask
 * with the four texts. Any other exception is not caught here.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.util.AppUtils;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class QqChatAccountTask implements Runnable {
	private final String networkErrorText;
	private final String userExistsText;
	private final String permissionErrorText;
	private final String failedText;
	final LoginResultHandler handler;

	QqChatAccountTask(LoginResultHandler handler, String networkErrorText, String userExistsText,
			String permissionErrorText, String failedText) {
		this.handler = handler;
		this.networkErrorText = networkErrorText;
		this.userExistsText = userExistsText;
		this.permissionErrorText = permissionErrorText;
		this.failedText = failedText;
	}

	@Override
	public void run() {
		try {
			// 调用sdk注册方法
			EMChatManager.getInstance().createAccountOnServer(
					AppUtils.md5(handler.activity.openId),
					AppUtils.md5("qq" + handler.activity.openId));
			handler.activity.runOnUiThread(new AccountCreatedTask(this));
			
		} catch (final EaseMobException e) {
			handler.activity.runOnUiThread(new QqChatAccountErrorTask(this, e, networkErrorText,
					userExistsText, permissionErrorText, failedText));
		}
	}
}
