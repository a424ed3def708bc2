/*
 * Background runnable that downloads a file message body from its remote URL to its local path
 * through HttpFileManager, using the chat storage URL and the request headers it was given.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMChatConfig;
import com.easemob.chat.FileMessageBody;
import com.easemob.cloud.HttpFileManager;

import java.util.Map;

class FileDownloadTask implements Runnable {
	final ShowNormalFileActivity activity;
	private final FileMessageBody body;
	private final Map headers;
	
	FileDownloadTask(ShowNormalFileActivity activity, FileMessageBody body, Map headers) {
		this.activity = activity;
		this.body = body;
		this.headers = headers;
	}
	
	@Override
	public void run() {
		// The callback reaches the activity through this task's activity field, so that field must
		// stay set for the whole download.
		new HttpFileManager(activity, EMChatConfig.getInstance().getStorageUrl()).downloadFile(body.getRemoteUrl(), body.getLocalUrl(), headers, new FileDownloadCallback(this));
	}
}
