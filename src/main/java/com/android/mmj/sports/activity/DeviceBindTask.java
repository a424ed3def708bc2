/*
 * Binds a device to the user in two server calls made off the main thread: the device is
 * registered, then linked to the activity's uid. Full success posts message 4 to the activity
 * handler. A failed registration or any exception dismisses the progress dialog and posts message
 * 3.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.sports.db.DeviceApi;

class DeviceBindTask implements Runnable {
	final DeviceManageActivity activity;
	DeviceBindTask(DeviceManageActivity deviceManageActivity) {
		activity= deviceManageActivity;
	}
	@Override
	public void run() {
		try {
			// Binding is done in two steps: the device is registered, then bound to the current
			// uid. Both use type "2".
			if (DeviceApi.addDevice(activity.deviceAddress, "", "2")) {
				if (DeviceApi.addUserDevice(
						activity.deviceAddress,
						activity.uid,
						"2")) {
					activity.handler.obtainMessage(4).sendToTarget();
				} else {
					// A failed link step dismisses the dialog and shows the binding-failed toast
					// here, with no handler message.
					if (activity.progressDialog != null
							&& activity.progressDialog.isShowing()) {
						activity.progressDialog.dismiss();
					}
					Toast.makeText(
							activity,
							activity.getResources().getString(
									R.string.device_binging_failed),
							Toast.LENGTH_SHORT).show();
				}
			} else {
				if (activity.progressDialog != null
						&& activity.progressDialog.isShowing()) {
					activity.progressDialog.dismiss();
				}
				activity.handler.obtainMessage(3).sendToTarget();
			}
		} catch (Exception e) {
			if (activity.progressDialog != null
					&& activity.progressDialog.isShowing()) {
				activity.progressDialog.dismiss();
			}
			activity.handler.obtainMessage(3).sendToTarget();
		}
	}
}
