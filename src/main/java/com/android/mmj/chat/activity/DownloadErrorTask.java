package com.android.mmj.chat.activity;

/**
 * Expects progressDialog to be set; shows the error image.
 */
class DownloadErrorTask implements Runnable {
	final DownloadCallback callback;
	
	DownloadErrorTask(DownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView.setImageResource(callback.activity.errorImageRes);
	}
}
