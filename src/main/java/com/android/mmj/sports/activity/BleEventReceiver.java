/*
 * Routes the Bluetooth service's four broadcasts into WeightScaleFragment state: connection
 * changes update the flags and the tip text, service discovery hands the GATT services over, and
 * data frames go to handleWeightData unless they repeat the last accepted frame.
 */
package com.android.mmj.sports.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.mmj.sports.R;

import java.io.UnsupportedEncodingException;

class BleEventReceiver extends BroadcastReceiver {

	final WeightScaleFragment fragment;
	
	BleEventReceiver(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.mmj.bluetooth.ACTION_GATT_CONNECTED".equals(action)) {
			System.out.println("连接");
			fragment.connected = true;
			fragment.showConnectionTip(R.string.ble_connect);
		} else if ("com.mmj.bluetooth.ACTION_GATT_DISCONNECTED".equals(action)) {
			System.out.println("未连接");
			// Clearing the upload flag and lastWeight lets the first weight frame after a
			// reconnect through again.
			fragment.preferences.edit().putBoolean("IsUploadWeight", false).commit();
			fragment.connected = false;
			fragment.discovering = false;
			fragment.lastWeight = "";
			try {
				// Reconnects at once; if no service is bound or the address is unset, the
				// exception is printed and the tip still updates.
				fragment.bleService.connect(fragment.deviceAddress);
			} catch (Exception e) {
				System.out.println("mDeviceAddre为空");
				e.printStackTrace();
			}
			fragment.showConnectionTip(R.string.ble_unconnect);
		} else if ("com.mmj.bluetooth.ACTION_GATT_SERVICES_DISCOVERED".equals(action)) {
			try {
				fragment.setupGattServices(fragment.bleService.getSupportedGattServices());
			} catch (Exception e) {
				System.out.println("wakjkwjaklwjklkds;lfk;lsdfk;sdlkf;");
				e.printStackTrace();
			}
		} else if ("com.mmj.bluetooth.ACTION_DATA_AVAILABLE".equals(action)) {
			try {
				String rawData = intent.getStringExtra("com.mmj.bluetooth.EXTRA_DATA");
				// Expects at least 30 characters; the first 30 are turned into ISO-8859-1 bytes
				// and decoded again as UTF-8.
				String weightValue = new String((rawData.substring(0, 30)).getBytes("ISO-8859-1"), "UTF-8");
				// Before any frame is accepted, a frame passes only while IsUploadWeight is false;
				// after that only a frame differing from lastWeight passes, so a repeated reading
				// is stored once.
				if (fragment.lastWeight.isEmpty()) {
					if(!fragment.preferences.getBoolean("IsUploadWeight", false))
					fragment.handleWeightData(weightValue);
				} else {
					if (!fragment.lastWeight.equals(weightValue)) {
						fragment.handleWeightData(weightValue);
					}
				}
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
	}
}
