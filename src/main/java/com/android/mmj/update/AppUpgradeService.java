/*
 * Downloads an update package to external storage, shows progress in a notification, and checks
 * the finished file before opening the system installer. onStartCommand builds the notification
 * and starts a DownloadThread. That thread calls FileDownloader with a DownloadProgressListener,
 * which updates the notification and posts success to UpgradeHandler; a thrown download error
 * posts the failure code instead. The handler is created while the service is constructed, so its
 * toasts and the installer start run on the main thread. Nothing is downloaded when external
 * storage is not mounted.
 */
package com.android.mmj.update;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;

import com.android.mmj.sports.R;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeService extends Service {

	/**
	 * Message codes for UpgradeHandler.
	 */
	static final int FAILURE_WHAT = -1;
	public static final int SUCCESS_WHAT = 0;
	public static final int PROGRESS_WHAT = 1;
	/**
	 * A single fixed id, so each notify replaces the same progress notification and cancel removes
	 * it.
	 */
	public static final int NOTIFICATION_ID = 100;
	private static final int DEFAULT_CODE = 0;

	/**
	 * Package-private so DownloadProgressListener can update the same builder and manager from the
	 * download thread.
	 */
	NotificationCompat.Builder notificationBuilder;

	private String downloadUrl = null;

	NotificationManager notificationManager = null;

	private File downloadDir = null;

	/**
	 * Set by the download thread before the download starts; read by the listener to validate the
	 * file and by UpgradeHandler to install it.
	 */
	File apkFile = null;

	Handler handler = new UpgradeHandler(this);

	private FileDownloader.DownloadListener progressListener = new DownloadProgressListener(
			this);

	@Override
	public IBinder onBind(Intent intent) {
		// Started-only service; binding is not supported.
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// A sticky restart after the process was killed brings no intent, so no download address.
		if (intent == null) {
			stopSelf();
			return START_NOT_STICKY;
		}
		downloadUrl = intent.getStringExtra("downloadUrl");

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			downloadDir = new File(Environment.getExternalStorageDirectory()
					.getPath() + "/download");
			notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			notificationBuilder = new NotificationCompat.Builder(this)
					.setSmallIcon(R.drawable.ic_launcher)
					.setContentTitle(getString(R.string.upgrade_downloading))
					.setContentText("0%")
					.setWhen(SystemClock.currentThreadTimeMillis());

			// 创建Intent和PendingIntent，点击通知时打开更新页面
			Intent notiIntent = new Intent(this, UpdateActivity.class);
			TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
			stackBuilder.addParentStack(UpdateActivity.class);
			stackBuilder.addNextIntent(notiIntent);
			PendingIntent pendingIntent = stackBuilder.getPendingIntent(0,
					PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(pendingIntent);
			// Cancelling first removes any notification left from an earlier run before the 0% one
			// is posted.
			notificationManager.cancel(NOTIFICATION_ID);
			notificationManager.notify(NOTIFICATION_ID,
					notificationBuilder.build());

			// Network and file I/O run on this thread, not on the main thread.
			DownloadThread downloadThread = new DownloadThread();
			downloadThread.start();
		}
		// The default result asks for a sticky restart, which is why a null intent is handled at
		// the top.
		return super.onStartCommand(intent, flags, startId);
	}

	/**
	 * True only if the archive parses and has the same package name and signer set as the
	 * installed app. Any exception, including a failed lookup of the installed package, yields
	 * false.
	 */
	public boolean isApkValid(String apkFilePath) {
		boolean result = false;
		PackageInfo packageInfo = null;

		try {
			PackageManager packageManager = getPackageManager();
			packageInfo = packageManager.getPackageArchiveInfo(apkFilePath,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (packageInfo != null && hasSameSigner(packageInfo)) {
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private boolean hasSameSigner(PackageInfo archiveInfo)
			throws PackageManager.NameNotFoundException {
		// Example: installed signers {A} and archive {A} give true; an archive with {A, B} or with
		// no signatures gives false. The set comparison ignores order.
		if (archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		PackageInfo installed = getPackageManager().getPackageInfo(
				getPackageName(), PackageManager.GET_SIGNATURES);
		return new HashSet<Signature>(Arrays.asList(installed.signatures))
				.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
	}

	// 安装APK
	public void installApk(File file) {
		Uri uri = Uri.fromFile(file);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		// NEW_TASK is required because the activity is started from a service context.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		startActivity(intent);
	}

	// 在后台线程中下载安装包，完成后停止服务
	class DownloadThread extends Thread {
		@Override
		public void run() {
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				if (downloadDir == null) {
					downloadDir = new File(Environment
							.getExternalStorageDirectory().getPath()
							+ "/download");
				}
				// Downloads only when the directory exists or can be created; otherwise the thread
				// just stops the service.
				if (downloadDir.exists() || downloadDir.mkdirs()) {
					// The same fixed path that UpdateActivity checks and installs from.
					apkFile = new File(downloadDir.getPath() + "/" + "Lesee.apk");

					try {
						// append is false, so any earlier file is deleted and the download starts
						// from byte zero.
						FileDownloader.download(downloadUrl, apkFile, false,
								progressListener);
					} catch (Exception e) {
						// Only a thrown exception reports failure. A file that downloads but fails
						// validation sends no message.
						Message msg = handler.obtainMessage();
						msg.what = FAILURE_WHAT;
						handler.sendMessage(msg);
						e.printStackTrace();
					}
				}
			}
			// Reached after success, failure or skip alike; any success message has already been
			// posted by then.
			stopSelf();
		}
	}
}
