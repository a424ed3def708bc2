/*
 * Sets the video activity's progress bar to one reported transfer value; VideoTransferCallback
 * builds one per progress event.
 */
package com.android.mmj.chat.activity;

class VideoProgressTask implements Runnable {
	final VideoTransferCallback callback;
	private final int progress;
	
	VideoProgressTask(VideoTransferCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		callback.activity.progressBar.setProgress(progress);
	}
}
