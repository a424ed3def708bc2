/*
 * Carries one scanned device onto the UI thread and adds it to the activity's list adapter there,
 * because the adapter's change notice must run on that thread.
 */
package com.android.mmj.sports.ble;

import android.bluetooth.BluetoothDevice;

class DeviceFoundRunnable implements Runnable {
	final DeviceScanActivity activity;
	private final BluetoothDevice device;

	DeviceFoundRunnable(DeviceScanActivity activity, BluetoothDevice device) {
		this.activity = activity;
		this.device = device;
	}

	@Override
	public void run() {
		activity.deviceListAdapter.addDevice(device);
	}
}
