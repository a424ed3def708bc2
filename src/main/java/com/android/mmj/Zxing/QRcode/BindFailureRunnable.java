/*
 * A Runnable that shows a short toast with the activity's binding-failure text, built on the
 * application context; the activity is only read for its context and that string.
 */
package com.android.mmj.Zxing.QRcode;

import android.widget.Toast;

import com.android.mmj.sports.R;

/** Tells the user that binding the scanned device failed. */
class BindFailureRunnable implements Runnable {
	final DeviceBindScanActivity activity;

	BindFailureRunnable(DeviceBindScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Toast.makeText(activity.getApplicationContext(), activity.getString(R.string.device_binging_failed),
				Toast.LENGTH_SHORT).show();
	}
}
