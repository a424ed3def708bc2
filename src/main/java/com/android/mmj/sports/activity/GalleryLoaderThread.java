package com.android.mmj.sports.activity;

import android.os.Looper;

class GalleryLoaderThread extends Thread {

	final ImageGalleryActivity activity;
	
	GalleryLoaderThread(ImageGalleryActivity activty) {
		this.activity = activty;
	}

	@Override
	public void run() {
		Looper.prepare();
		
		activity.handler.post(new GalleryLoadPostRunnable(this));
		
		Looper.loop();
	}
}
