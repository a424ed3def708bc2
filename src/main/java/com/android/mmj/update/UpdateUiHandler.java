/*
 * Main-thread handler for UpdateActivity. what 0 follows a finished version check; what 1 sets the
 * progress bar from an Integer in obj.
 */
package com.android.mmj.update;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.android.mmj.sports.R;

class UpdateUiHandler extends Handler {

	final UpdateActivity activity;

	UpdateUiHandler(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.newFeatureView.setVisibility(View.VISIBLE);
			activity.latestVersionView.setVisibility(View.VISIBLE);
			// Example: installed 10 and latest 12 show the notes and check the local file. Latest
			// 10 shows the up-to-date text and hides the notes.
			if (activity.currentVersionCode < activity.latestVersionCode) {
				activity.newFeatureView.setText(activity.updateDescription);
				activity.latestVersionView.setText(activity.getString(R.string.lastest_v)
						+ activity.latestVersionName);

				activity.refreshUpdateState();
			} else {
				activity.latestVersionView.setText(R.string.move_new_version);
				activity.newFeatureView.setVisibility(View.GONE);
			}
			break;
		case 1:
			activity.progressBar.setProgress((Integer) msg.obj);
			break;
		}
		super.handleMessage(msg);
	}

}
