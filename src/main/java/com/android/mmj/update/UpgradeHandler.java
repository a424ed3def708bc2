/*
 * Runs on the service's main looper and turns the download thread's outcome codes into toasts.
 * Failure also removes the notification; success opens the installer for the downloaded file.
 */
package com.android.mmj.update;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class UpgradeHandler extends Handler {

	final AppUpgradeService service;

	UpgradeHandler(AppUpgradeService service) {
		this.service = service;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case AppUpgradeService.FAILURE_WHAT:
			Toast.makeText(service.getApplicationContext(),
					R.string.download_faield, Toast.LENGTH_LONG).show();
			service.notificationManager.cancel(AppUpgradeService.NOTIFICATION_ID);
			break;
		case AppUpgradeService.SUCCESS_WHAT:
			Toast.makeText(service.getApplicationContext(),
					R.string.upgrade_success, Toast.LENGTH_LONG).show();
			// 安装APK
			service.installApk(service.apkFile);
			break;
		}
	}
}
