/*
 * Finishes ImagePagerActivity with RESULT_OK and returns its selectedPaths under the paths key.
 * PathsLoadRunnable reads that key to mark the picked images again.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class PagerDoneClickListener implements View.OnClickListener {

	final ImagePagerActivity activity;
	
	PagerDoneClickListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ImageGalleryActivity.class);
		intent.putExtra("paths", activity.selectedPaths);
		activity.setResult(Activity.RESULT_OK, intent);

		activity.finish();
	}

}
