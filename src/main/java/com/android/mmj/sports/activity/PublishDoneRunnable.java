/*
 * PublishTask runs this on the UI thread once it finishes. posted is true only when every upload
 * and the feed add succeeded; on failure the screen stays open with its photos.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/** Closes the progress and says how the post went; a published post closes the screen. */
class PublishDoneRunnable implements Runnable {
	final SendDongtaiActivity activity;
	final boolean posted;

	PublishDoneRunnable(SendDongtaiActivity activity, boolean posted) {
		this.activity = activity;
		this.posted = posted;
	}

	@Override
	public void run() {
		activity.progressDialog.dismiss();
		Toast.makeText(activity, posted ? R.string.successfully_posted_post : R.string.post_failed, Toast.LENGTH_SHORT).show();
		if (posted)
			activity.finish();
	}
}
