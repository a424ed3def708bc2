/*
 * Download callbacks that run on the download thread. They broadcast progress to UpdateActivity's
 * receiver and update the service's notification. On completion they validate the saved file and
 * ask UpgradeHandler to install it.
 */
package com.android.mmj.update;

import android.content.Intent;
import android.os.Message;

import com.android.mmj.sports.R;

class DownloadProgressListener implements FileDownloader.DownloadListener {

	final AppUpgradeService service;

	DownloadProgressListener(AppUpgradeService service) {
		this.service = service;
	}

	@Override
	public void onProgress(int progress) {
		// Only even percentages are forwarded, which halves broadcasts and notification updates:
		// 38 is sent, 37 is dropped.
		if (progress % 2 == 0) {
			Intent intent = new Intent("com.android.mmj.sports.upgrade");
			intent.putExtra("progress", progress);
			service.sendBroadcast(intent);

			service.notificationBuilder.setProgress(100, progress, false);
			service.notificationBuilder.setContentText(progress + "%");
			service.notificationManager.notify(AppUpgradeService.NOTIFICATION_ID,
					service.notificationBuilder.build());

		}
	}

	@Override
	public void onComplete() {
		Intent intent = new Intent("com.android.mmj.sports.upgrade");
		intent.putExtra("progress", 100);
		service.sendBroadcast(intent);

		service.notificationBuilder.setProgress(100, 100, false);
		service.notificationBuilder.setContentText(service.getString(R.string.upgrade_success));
		service.notificationManager.notify(AppUpgradeService.NOTIFICATION_ID,
				service.notificationBuilder.build());

		// Success is posted only if the file exists and passes isApkValid. Otherwise no message is
		// sent, so no toast appears.
		if (service.apkFile.exists() && service.apkFile.isFile()
				&& service.isApkValid(service.apkFile.getPath())) {
			Message msg = service.handler.obtainMessage();
			msg.what = AppUpgradeService.SUCCESS_WHAT;
			service.handler.sendMessage(msg);
		}
		// The notification is removed right after completion, whether or not the file passed.
		service.notificationManager.cancel(AppUpgradeService.NOTIFICATION_ID);
	}
}
