/*
 * Runs after a chat account is created. Unless the login screen is closing, it stores the hashed
 * open id as the app's user name, then starts a follow-up thread.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.AppUtils;

class AccountCreatedTask implements Runnable {
	final QqChatAccountTask task;

	AccountCreatedTask(QqChatAccountTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		if (!task.handler.activity.isFinishing())
			LeSeeApplication.getInstance().setUserName(AppUtils.md5(task.handler.activity.openId));
		new Thread(new AccountCreatedNoopRunnable(this)).start();
	}
}
