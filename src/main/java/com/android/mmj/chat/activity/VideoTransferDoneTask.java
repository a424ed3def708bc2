/*
 * After the transfer completes, hides the progress area, resets the bar to zero and plays the
 * video from the activity's local path.
 */
package com.android.mmj.chat.activity;

import android.view.View;

class VideoTransferDoneTask implements Runnable {
	final VideoTransferCallback callback;
	
	VideoTransferDoneTask(VideoTransferCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		callback.activity.progressView.setVisibility(View.GONE);
		callback.activity.progressBar.setProgress(0);
		callback.activity.playVideo(callback.activity.localPath);
	}
}
