package com.android.mmj.sports.activity;

import android.view.View;

class GalleryBackClickListener implements View.OnClickListener {

	final ImageGalleryActivity activity;
	
	GalleryBackClickListener(ImageGalleryActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
