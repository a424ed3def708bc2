/*
 * Posted by discardDownload once the partial file is gone; it reaches the dialog, the image view
 * and the error drawable through the callback's activity.
 */
package com.android.mmj.chat.activity;

/**
 * Expects progressDialog to be set; shows the error image.
 */
class ImageDownloadErrorTask implements Runnable {
	final ImageDownloadCallback callback;
	
	ImageDownloadErrorTask(ImageDownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.progressDialog.dismiss();
		callback.activity.imageView.setImageResource(callback.activity.errorImageRes);
	}
}
