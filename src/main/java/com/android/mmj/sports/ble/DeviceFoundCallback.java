/*
 * Forwards each LE scan hit to the UI thread, where a DeviceFoundRunnable adds the device to the
 * scan screen's list. The signal strength and the scan record are ignored.
 */
package com.android.mmj.sports.ble;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

/**
 * Receives scan hits off the UI thread and hands each device to the list on the UI thread.
 */
class DeviceFoundCallback implements BluetoothAdapter.LeScanCallback {
	final DeviceScanActivity activity;

	DeviceFoundCallback(DeviceScanActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord) {
		activity.runOnUiThread(new DeviceFoundRunnable(activity, device));
	}
}
