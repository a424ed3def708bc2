package com.android.mmj.sports.activity;

import android.view.View;

class FolderBackClickListener implements View.OnClickListener {

	final ImageFolderActivity activity;
	
	FolderBackClickListener(ImageFolderActivity activty) {
		this.activity = activty;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
