/*
 * Scans for LE devices only while the screen is in front. onCreate checks LE support and sets up
 * the list adapter, onResume turns Bluetooth on if needed and starts the scan, and onPause stops
 * it. Scan hits reach the list through DeviceFoundCallback and DeviceFoundRunnable, which read the
 * package-private fields, and a tap hands the chosen device back to the caller.
 */
package com.android.mmj.sports.ble;

import android.app.ListActivity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;

/**
 * Lists the LE devices found while the screen is shown. A tapped device is returned with result
 * code 1 and the extras DEVICE_NAME and DEVICE_ADDRESS.
 */
public class DeviceScanActivity extends ListActivity {
	/**
	 * Null when LE is unsupported; onResume and onPause check it before touching the scan.
	 */
	BluetoothAdapter bluetoothAdapter;
	DeviceListAdapter deviceListAdapter;
	/**
	 * The same callback object is passed to both startLeScan and stopLeScan, so the stop matches
	 * the running scan.
	 */
	private final BluetoothAdapter.LeScanCallback scanCallback = new DeviceFoundCallback(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_device);
		new ActionBarHelper(this, null, null).setTitleResource(R.string.search_near_devide);
		BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
		// Without LE support or a Bluetooth adapter, the screen shows a toast and closes before
		// the list is set up.
		if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE) || manager == null
				|| manager.getAdapter() == null) {
			Toast.makeText(this, R.string.ble_not_supported, Toast.LENGTH_SHORT).show();
			finish();
			return;
		}
		bluetoothAdapter = manager.getAdapter();
		deviceListAdapter = new DeviceListAdapter(this);
		setListAdapter(deviceListAdapter);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (bluetoothAdapter == null)
			return;
		// Turns Bluetooth on directly if it is off, then starts the scan.
		if (!bluetoothAdapter.isEnabled())
			bluetoothAdapter.enable();
		bluetoothAdapter.startLeScan(scanCallback);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (bluetoothAdapter != null)
			bluetoothAdapter.stopLeScan(scanCallback);
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		BluetoothDevice device = deviceListAdapter.getItem(position);
		Intent result = new Intent();
		// The name may be null for a device that reported none.
		result.putExtra("DEVICE_NAME", device.getName());
		result.putExtra("DEVICE_ADDRESS", device.getAddress());
		setResult(1, result);
		finish();
	}
}
