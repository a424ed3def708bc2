/*
 * Worker thread that wraps the returned intent in PathsLoadRunnable and posts it to
 * ImageGalleryActivity's handler. The selection rebuild and adapter update therefore happen on
 * that handler's thread.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Looper;

class PathsLoaderThread extends Thread {

	final ImageGalleryActivity activity;
	private final Intent intent;
	
	PathsLoaderThread(ImageGalleryActivity activity, Intent anIntent) {
		this.activity = activity;
		intent = anIntent;
	}

	@Override
	public void run() {
		Looper.prepare();
		
		activity.handler.post(new PathsLoadRunnable(this, intent));
		// The work runs on the activity's handler and nothing is sent to this thread's own looper,
		// so it quits here and loop() returns at once.
		Looper.myLooper().quit();
		
		Looper.loop();
	}
}
