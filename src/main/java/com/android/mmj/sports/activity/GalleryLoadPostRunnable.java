/*
 * Posted by GalleryLoaderThread to the activity's handler. It fills the adapter from
 * buildImageItems, then updates the empty view to match.
 */
package com.android.mmj.sports.activity;

class GalleryLoadPostRunnable implements Runnable {

	final GalleryLoaderThread thread;
	
	GalleryLoadPostRunnable(GalleryLoaderThread thread) {
		this.thread = thread;
	}

	@Override
	public void run() {
		thread.activity.adapter.setItems(thread.activity.buildImageItems());
		thread.activity.updateEmptyView();
	}

}
