/*
 * Opens the downloaded file through FileUtils using the activity reached via the callback's task,
 * then finishes that activity.
 */
package com.android.mmj.chat.activity;

import com.easemob.util.FileUtils;

class OpenFileTask implements Runnable {
	final FileDownloadCallback callback;
	
	OpenFileTask(FileDownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		FileUtils.openFile(callback.task.activity.file, callback.task.activity);
		callback.task.activity.finish();
	}
}
