/*
 * Receives the service's progress broadcasts and mirrors them in UpdateActivity's progress bar and
 * button.
 */
package com.android.mmj.update;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.android.mmj.sports.R;

class DownloadReceiver extends BroadcastReceiver {

	final UpdateActivity activity;

	DownloadReceiver(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int progress = intent.getIntExtra("progress", 0);
		activity.progressBar.setVisibility(View.VISIBLE);
		activity.progressBar.setProgress(progress);

		activity.upgradeButton.setEnabled(false);
		activity.upgradeButton.setText(activity.getString(R.string.upgrade_downloading) + ":" + '\t'
				+ progress + "%");

		// At 100 the receiver unregisters itself and turns the button into an install button. It
		// also sets apkReady and clears the appupdate preference.
		if (progress == 100) {
			activity.unregisterReceiver(activity.progressReceiver);

			activity.upgradeButton.setEnabled(true);
			activity.upgradeButton.setText(activity.getString(R.string.install));
			activity.upgradeButton.setBackgroundResource(R.drawable.corner_bg_red);

			activity.apkReady = true;
			activity.preferences.edit().putBoolean("appupdate", false).commit();
		}
	}
}
