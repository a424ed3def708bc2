/*
 * Worker thread whose only job is to post GalleryLoadPostRunnable to ImageGalleryActivity's
 * handler. Building the items and updating the adapter therefore run on that handler's thread.
 */
package com.android.mmj.sports.activity;

import android.os.Looper;

class GalleryLoaderThread extends Thread {

	final ImageGalleryActivity activity;
	
	GalleryLoaderThread(ImageGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Looper.prepare();
		
		activity.handler.post(new GalleryLoadPostRunnable(this));
		// The work runs on the activity's handler and nothing is sent to this thread's own looper,
		// so it quits here and loop() returns at once.
		Looper.myLooper().quit();
		
		Looper.loop();
	}
}
