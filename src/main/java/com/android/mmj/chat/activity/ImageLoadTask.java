/*
 * Decodes the downloaded image at the activity's local path, scaled to the screen, and shows it in
 * the activity's image view, falling back to the error image when decoding fails.
 */
package com.android.mmj.chat.activity;

import android.util.DisplayMetrics;

import com.android.mmj.chat.utils.ImageCache;
import com.easemob.util.ImageUtils;

class ImageLoadTask implements Runnable {
	final ImageDownloadCallback callback;
	
	ImageLoadTask(ImageDownloadCallback callback) {
		this.callback = callback;
	}
	
	@Override
	public void run() {
		DisplayMetrics metrics = new DisplayMetrics();
		callback.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Screen width and height bound the decoded size, e.g. 1080 by 1920 pixels on such a
		// display.
		int width = metrics.widthPixels;
		int maxSize = metrics.heightPixels;
		callback.activity.bitmap = ImageUtils.decodeScaleImage(callback.activity.localPath, width, maxSize);
		if (callback.activity.bitmap == null){
			callback.activity.imageView.setImageResource(callback.activity.errorImageRes);
		}else{
			callback.activity.imageView.setImageBitmap(callback.activity.bitmap);
			// Only a successful decode is cached under its local path and marks the image as
			// downloaded.
			ImageCache.instance().put(callback.activity.localPath, callback.activity.bitmap);
			callback.activity.downloaded = true;
		}
		// The progress dialog may never have been created, hence the null check before dismissing.
		if(callback.activity.progressDialog != null)
			callback.activity.progressDialog.dismiss();
	}
}
