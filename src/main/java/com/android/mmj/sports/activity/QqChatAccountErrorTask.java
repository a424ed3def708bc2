/*
 * Runs on the UI thread after QqChatAccountTask's account creation throws. It closes the progress
 * unless the activity is finishing, then turns the error code into a single toast. The codes
 * -1001, -1015 and -1021 each get their own text; any other code gets failedText followed by the
 * exception message.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.easemob.exceptions.EaseMobException;

class QqChatAccountErrorTask implements Runnable {
	private final String networkErrorText;
	private final String userExistsText;
	private final String permissionErrorText;
	private final EaseMobException e;
	private final String failedText;
	final QqChatAccountTask task;

	QqChatAccountErrorTask(QqChatAccountTask task,EaseMobException e, String networkErrorText, String userExistsText,
			String permissionErrorText, String failedText) {
		this.task = task;
		this.e = e;
		this.networkErrorText = networkErrorText;
		this.userExistsText = userExistsText;
		this.permissionErrorText = permissionErrorText;
		this.failedText = failedText;
	}
	
	@Override
	public void run() {
		if (!task.handler.activity.isFinishing())
			task.handler.activity.dismissProgress();
		int errorCode = e.getErrorCode();

		if (errorCode == -1001) {
			// 网络异常,未联网
			Toast.makeText(task.handler.activity.getApplicationContext(),
					networkErrorText, Toast.LENGTH_SHORT).show();
		} else if (errorCode == -1015) {
			// 用户已存在
			Toast.makeText(task.handler.activity.getApplicationContext(),
					userExistsText, Toast.LENGTH_SHORT).show();
		} else if (errorCode == -1021) {
			// 注册失败,无权限
			Toast.makeText(task.handler.activity.getApplicationContext(),
					permissionErrorText, Toast.LENGTH_SHORT).show();
		} else {
			// 注册失败
			Toast.makeText(task.handler.activity.getApplicationContext(),
					failedText + e.getMessage(), Toast.LENGTH_SHORT).show();
		}
	}
}
