package com.android.mmj.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the progress dialog a screen shows while its avatar loads.
 */
public class AvatarLoader {
	final ProgressDialog dialog;

	private AvatarLoader(Context context, boolean cancelable) {
		dialog = new ProgressDialog(context);
		dialog.setCancelable(cancelable);
	}

	public static AvatarLoader getInstance(Context context, boolean cancelable) {
		return new AvatarLoader(context, cancelable);
	}
}
