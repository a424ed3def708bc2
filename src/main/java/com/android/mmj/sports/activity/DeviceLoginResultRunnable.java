/*
 * Posted to the UI thread with the result of a device log-in. True shows login_succese and false
 * shows loginfail, as a short toast on the fragment's context. The fragment must still be attached
 * when this runs, because getString reads its resources.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/** Tells the user whether logging in on a scanned device worked. */
class DeviceLoginResultRunnable implements Runnable {
	final FoundFragment fragment;
	private final boolean success;

	DeviceLoginResultRunnable(FoundFragment fragment, boolean success) {
		this.fragment = fragment;
		this.success = success;
	}

	@Override
	public void run() {
		Toast.makeText(fragment.context, fragment.getString(success ? R.string.login_succese : R.string.loginfail),
				Toast.LENGTH_SHORT).show();
	}
}
