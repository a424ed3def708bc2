/*
 * Back-button handler that finishes ImageGalleryActivity and returns to the previous screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class GalleryBackClickListener implements View.OnClickListener {

	final ImageGalleryActivity activity;
	
	GalleryBackClickListener(ImageGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
