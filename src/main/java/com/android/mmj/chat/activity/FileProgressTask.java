/*
 * UI-thread runnable that pushes one download progress value into the activity's progress dialog.
 */
package com.android.mmj.chat.activity;

/**
 * Sets the progress value exactly as the download reports it.
 */
class FileProgressTask implements Runnable {
	final FileDownloadCallback callback;
	private final int progress;

	FileProgressTask(FileDownloadCallback callback, int progress) {
		this.callback = callback;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		// The value is neither scaled nor clamped, so the dialog's maximum must match the
		// download's scale.
		callback.task.activity.progressDialog.setProgress(progress);
	}
}
