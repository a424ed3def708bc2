/*
 * Runs on the UI thread when a file download fails. It removes the partial file, toasts the
 * failure text with the error, and finishes the downloading activity.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * Deletes the partial file, shows the reason and closes the screen.
 */
class FileDownloadFailedTask implements Runnable {
	/**
	 * Reaches the downloading activity through callback.task.activity.
	 */
	final FileDownloadCallback callback;
	private final String errorMessage;
	
	FileDownloadFailedTask(FileDownloadCallback callback, String errorMessage) {
		this.callback = callback;
		this.errorMessage = errorMessage;
	}
	
	@Override
	public void run() {
		// file may be null; only a regular file is deleted.
		if(callback.task.activity.file != null && callback.task.activity.file.exists() && callback.task.activity.file.isFile())
			callback.task.activity.file.delete();
		
		String text = callback.task.activity.getResources().getString(R.string.Failed_to_download_file);
		// The error text follows the resource string directly.
		Toast.makeText(callback.task.activity, text + errorMessage, Toast.LENGTH_SHORT).show();
		// Finishing comes last, after the file and the activity's resources are no longer needed.
		callback.task.activity.finish();
	}
}
