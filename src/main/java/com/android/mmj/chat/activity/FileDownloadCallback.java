/*
 * Receives download events and moves each one onto the UI thread of the activity held by the task:
 * success opens the file, progress updates the display and an error reports the failure.
 */
package com.android.mmj.chat.activity;

import com.easemob.cloud.CloudOperationCallback;

class FileDownloadCallback implements CloudOperationCallback {
	final FileDownloadTask task;
	
	FileDownloadCallback(FileDownloadTask task) {
		this.task = task;
	}
	
	@Override
	public void onSuccess(String data) {
		task.activity.runOnUiThread(new OpenFileTask(this));
	}

	@Override
	public void onProgress(int progress) {
		task.activity.runOnUiThread(new FileProgressTask(this, progress));
	}

	@Override
	public void onError(String msg) {
		task.activity.runOnUiThread(new FileDownloadFailedTask(this, msg));
	}
}
