/*
 * Builds image files under external storage and launches the system crop activity for a picked
 * image. The crop result comes back through the owning activity's onActivityResult.
 */
package com.android.mmj.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import java.io.File;

/**
 * Photo helper: files under external storage and the system crop screen.
 */
public class PhotoHelper {
	final Activity activity;

	public PhotoHelper(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Makes dir under external storage and returns the file name in it (not yet created).
	 */
	public File createFile(String dir, String name) {
		// mkdirs does nothing when the folder already exists, and its result is not checked.
		File folder = new File(Environment.getExternalStorageDirectory(), dir);
		folder.mkdirs();
		return new File(folder, name);
	}

	public File getTempFile(String dir, String name) {
		// Does the same as createFile.
		return createFile(dir, name);
	}

	/**
	 * Starts the crop screen for the image; the cropped bitmap comes back as the "data" extra of
	 * requestCode's result. Returns the file of a file uri.
	 */
	public File cropImage(Uri uri, int width, int height, int requestCode) {
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		// aspectX and aspectY of 1 keep the crop square, while outputX and outputY set the size
		// the bitmap is scaled to.
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", width);
		intent.putExtra("outputY", height);
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, requestCode);
		// The File is built from the uri's path, so it names a real file only for file: uris; for
		// content: uris it holds just the path text.
		return new File(uri.getPath());
	}
}
