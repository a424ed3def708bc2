/*
 * A Runnable that finishes the given activity; InactivityTimer posts it after five idle minutes.
 */
package com.android.mmj.Zxing.decoding;

import android.app.Activity;

class InactivityFinisher implements Runnable {
	final Activity activity;

	InactivityFinisher(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.finish();
	}
}
