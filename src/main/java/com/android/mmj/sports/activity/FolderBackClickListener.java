/*
 * Back-button handler that finishes ImageFolderActivity and returns to the previous screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class FolderBackClickListener implements View.OnClickListener {

	final ImageFolderActivity activity;
	
	FolderBackClickListener(ImageFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
