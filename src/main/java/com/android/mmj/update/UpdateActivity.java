/*
 * Screen for checking and installing app updates. On each resume it starts a VersionCheckTask on a
 * new thread and registers DownloadReceiver for the service's progress broadcasts. The task fills
 * the latest-version fields and signals UpdateUiHandler, which compares version codes and calls
 * refreshUpdateState to see whether a matching package is already on external storage. The upgrade
 * button installs that package when apkReady is set and the file has the app's own signer;
 * otherwise it starts AppUpgradeService to download from downloadUrl. Non-private fields are
 * written by the task, receiver and handler in this package.
 */
package com.android.mmj.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class UpdateActivity extends Activity implements View.OnClickListener {
	private TextView currentVersionView, checkButton;
	TextView latestVersionView;
	TextView newFeatureView;
	Button upgradeButton;
	ProgressBar progressBar;

	private PackageInfo packageInfo;
	private String currentVersionName;
	String latestVersionName;
	String updateDescription;
	String downloadUrl;
	int currentVersionCode;
	/**
	 * -1 means no check result yet.
	 */
	int latestVersionCode = -1;

	private String apkPath;

	/**
	 * Set by refreshUpdateState and DownloadReceiver and read by onClick; true means the file at
	 * apkPath is complete and current.
	 */
	boolean apkReady = false;
	SharedPreferences preferences;

	BroadcastReceiver progressReceiver = new DownloadReceiver(this);

	/**
	 * Created on the main thread during construction, so messages from the check thread update
	 * views there.
	 */
	Handler uiHandler = new UpdateUiHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.checkupdate);
		// The same preference file that DownloadReceiver clears the appupdate flag in.
		preferences = getApplicationContext().getSharedPreferences(
				"com.android.mmj.share", Context.MODE_MULTI_PROCESS);
		ActionBarHelper actionBarHelper = new ActionBarHelper(this,
				new CloseClickListener(this), null);
		actionBarHelper.setLeftIconResource(R.drawable.left);
		actionBarHelper.setTitleResource(R.string.check_upgrade);

		// Must match the path where AppUpgradeService saves the download.
		apkPath = Environment.getExternalStorageDirectory().getPath()
				+ "/download" + "/" + "Lesee.apk";

		// Placeholder until a check returns a real version name.
		latestVersionName = getString(R.string.please_check);
		initViews();

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		// Runs a check on every resume, so coming back to the screen refreshes its state.
		checkUpdate();
		IntentFilter intentFilter = new IntentFilter(
				"com.android.mmj.sports.upgrade");

		// Registered on each resume; it is removed by the receiver itself at 100% or in onDestroy.
		registerReceiver(progressReceiver, intentFilter);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		try {
			unregisterReceiver(progressReceiver);
		} catch (IllegalArgumentException e) {
			// 下载完成时接收器已自行注销
		}
		super.onDestroy();
	}

	private void initViews() {
		// If the lookup fails, the version name stays null and the code stays 0.
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(),
					0);
			currentVersionName = packageInfo.versionName;
			currentVersionCode = packageInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		newFeatureView = (TextView) findViewById(R.id.newfunction);
		checkButton = (TextView) findViewById(R.id.btn_checkupdate);
		currentVersionView = (TextView) findViewById(R.id.current_V);
		latestVersionView = (TextView) findViewById(R.id.lastest_V);
		upgradeButton = (Button) findViewById(R.id.upgradenow);
		progressBar = (ProgressBar) findViewById(R.id.bar);

		checkButton.setOnClickListener(this);
		currentVersionView.setOnClickListener(this);
		latestVersionView.setOnClickListener(this);
		upgradeButton.setOnClickListener(this);

		// Disabled until a check result enables it.
		upgradeButton.setEnabled(false);
		upgradeButton
				.setTextColor(this.getResources().getColor(R.color.white_0_8));

		// Appends the version name to the label text from the layout.
		currentVersionView.setText(currentVersionView.getText().toString()
				+ currentVersionName);

		progressBar.setVisibility(View.GONE);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_checkupdate:
			checkUpdate();
			break;
		case R.id.upgradenow:
			// getPackageArchiveInfo returns null for a missing or unreadable file, and
			// hasSameSigner rejects null, so such a file falls through to a fresh download.
			if (apkReady && hasSameSigner(getPackageManager()
					.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES))) {
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.setDataAndType(Uri.fromFile(new File(apkPath)),
						"application/vnd.android.package-archive");
				startActivity(intent);
			} else {
				// The button stays disabled until DownloadReceiver re-enables it at 100%.
				upgradeButton.setEnabled(false);
				upgradeButton.setText(getString(R.string.upgrade_downloading)
						+ ":" + '\t' + 0 + "%");

				progressBar.setVisibility(View.VISIBLE);

				Intent intent = new Intent(this, AppUpgradeService.class);
				intent.putExtra("downloadUrl", downloadUrl);
				startService(intent);
			}
			break;
		}
	}

	/**
	 * Same signer-set comparison as in AppUpgradeService, but it also rejects a null archive and
	 * returns false when the installed app cannot be looked up.
	 */
	private boolean hasSameSigner(PackageInfo archiveInfo) {
		if (archiveInfo == null || archiveInfo.signatures == null
				|| archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES);
			return new HashSet<Signature>(Arrays.asList(installed.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * The network request runs on a new thread for each call; results come back through uiHandler.
	 */
	public void checkUpdate() {
		VersionCheckTask task = new VersionCheckTask(this);
		Thread checkThread = new Thread(task);
		checkThread.start();
	}

	/**
	 * Called on the main thread only when a newer version exists. It sets the button from the file
	 * at apkPath. No file, or a file with this app's signer but older than the latest version,
	 * means download. A file with this app's signer that is at least as new means install. An
	 * unreadable or foreign-signed file means download and show the release notes. Example: latest
	 * 12 with file versionCode 11 gives apkReady false; a file at 12 gives install. With storage
	 * unmounted, nothing changes.
	 */
	final void refreshUpdateState() {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			File apkFile = new File(apkPath);
			if (apkFile.exists()) {
				if (apkFile.exists() && apkFile.isFile()) {
					PackageInfo packageInfo = getPackageManager()
							.getPackageArchiveInfo(apkFile.getPath(),
									PackageManager.GET_ACTIVITIES
											| PackageManager.GET_SIGNATURES);

					if (packageInfo != null && hasSameSigner(packageInfo)) {
						if (packageInfo.versionCode < latestVersionCode) {
							apkReady = false;

							upgradeButton.setEnabled(true);
							upgradeButton.setTextColor(getResources().getColor(
									R.color.white));

						} else {
							latestVersionView.setVisibility(View.VISIBLE);
							latestVersionView.setText(getString(R.string.local_apk)
									+ packageInfo.versionName);
							apkReady = true;

							upgradeButton.setEnabled(true);
							upgradeButton.setText(getString(R.string.install));
							upgradeButton.setTextColor(getResources().getColor(
									R.color.white));
							upgradeButton
									.setBackgroundResource(R.drawable.corner_bg_red);
						}
					} else {// APK损坏
						apkReady = false;

						upgradeButton.setEnabled(true);
						upgradeButton.setTextColor(this.getResources().getColor(R.color.white));

						newFeatureView.setText(updateDescription);
						latestVersionView.setVisibility(View.VISIBLE);
						latestVersionView.setText(getString(R.string.lastest_v)
								+ latestVersionName);

					}
				}
			} else {
				apkReady = false;

				upgradeButton.setEnabled(true);
				upgradeButton.setTextColor(getResources().getColor(R.color.white));

			}
		}
	}
}
