/*
 * Backs the scan screen's list. Devices arrive through addDevice, repeats are skipped, and each
 * row shows the device name (or a fallback text) above its address.
 */
package com.android.mmj.sports.ble;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.mmj.sports.R;

import java.util.ArrayList;

/**
 * The devices found by the scan, each listed once by name and address.
 */
class DeviceListAdapter extends BaseAdapter {
	final DeviceScanActivity activity;
	private final ArrayList<BluetoothDevice> devices = new ArrayList<BluetoothDevice>();

	DeviceListAdapter(DeviceScanActivity activity) {
		this.activity = activity;
	}

	void addDevice(BluetoothDevice device) {
		// BluetoothDevice equality is by address, so repeat scan hits for one device add nothing
		// and cause no redraw.
		if (!devices.contains(device)) {
			devices.add(device);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return devices.size();
	}

	@Override
	public BluetoothDevice getItem(int position) {
		return devices.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row ids are just positions, which stay stable because devices are only ever appended.
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		// Reuses the recycled row when one is given and inflates a new one only otherwise.
		if (view == null)
			view = LayoutInflater.from(activity).inflate(R.layout.ble_listitem_device, parent, false);
		BluetoothDevice device = devices.get(position);
		// A null or empty name shows the unknown_device string instead.
		String name = device.getName();
		((TextView) view.findViewById(R.id.device_name)).setText(
				name == null || name.length() == 0 ? activity.getString(R.string.unknown_device) : name);
		((TextView) view.findViewById(R.id.device_address)).setText(device.getAddress());
		return view;
	}
}
