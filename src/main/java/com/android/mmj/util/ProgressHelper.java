/*
 * Creates a ProgressDialog for the given context with its cancelable flag set; each getInstance
 * call makes a new helper and a new dialog.
 */
package com.android.mmj.util;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Holds the progress dialog a screen shows while its avatar loads.
 */
public class ProgressHelper {
	final ProgressDialog dialog;

	private ProgressHelper(Context context, boolean cancelable) {
		dialog = new ProgressDialog(context);
		dialog.setCancelable(cancelable);
	}

	public static ProgressHelper getInstance(Context context, boolean cancelable) {
		return new ProgressHelper(context, cancelable);
	}
}
