/*
 * Receives the SDK's download events for ShowBigImageActivity and turns each into a Runnable
 * posted to that activity. Success shows the image through ImageLoadTask, failure removes the
 * partial file and then shows the error image, and progress updates the dialog text. The
 * activity's localPath, progressDialog and imageView are the shared state those tasks read.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;
import com.easemob.EMCallBack;

import java.io.File;

/**
 * Events arrive off the UI thread, so each view change is posted with runOnUiThread.
 */
class ImageDownloadCallback implements EMCallBack {
	final ShowBigImageActivity activity;
	
    ImageDownloadCallback(ShowBigImageActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onSuccess() {
		activity.runOnUiThread(new ImageLoadTask(this));
	}
	
	@Override
	public void onError(int code, String message) {
		discardDownload(message);
	}

	/**
	 * Deletes the file at localPath only when it is a regular file, then shows the error image.
	 */
	public void discardDownload(String message){
		// Runs on the SDK's thread, and the delete finishes before the error task is posted, so
		// the image view never points at a half-written file.
		File file = new File(activity.localPath);
		if (file.exists() && file.isFile())
			file.delete();
		activity.runOnUiThread(new ImageDownloadErrorTask(this));
	}
	
	@Override
	public void onProgress(int progress, String status) {
		updateProgress(progress);
	}
	
	/**
	 * The percent text is built on the UI thread from the resource prefix.
	 */
	public void updateProgress(int progress){
		String message = activity.getResources().getString(R.string.Download_the_pictures_new);
		activity.runOnUiThread(new ProgressMessageTask(this, message, progress));
	}
	
}
