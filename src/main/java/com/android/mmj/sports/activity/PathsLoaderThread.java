package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Looper;

class PathsLoaderThread extends Thread {

	final ImageGalleryActivity activity;
	private final Intent intent;
	
	PathsLoaderThread(ImageGalleryActivity activty, Intent anIntent) {
		this.activity = activty;
		intent = anIntent;
	}

	@Override
	public void run() {
		Looper.prepare();
		
		activity.handler.post(new PathsLoadRunnable(this, intent));
		
		Looper.loop();
	}
}
