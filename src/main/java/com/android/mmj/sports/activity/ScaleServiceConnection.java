/*
 * Takes the bound BluetoothLeService, initializes it and connects to the address that
 * loadDeviceAddress set in onResume; on a lost service it clears the reference so callers that
 * check bleService for null skip it.
 */
package com.android.mmj.sports.activity;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.mmj.sports.ble.BluetoothLeService;

class ScaleServiceConnection implements ServiceConnection {
	
	final WeightScaleFragment fragment;
	
	ScaleServiceConnection(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onServiceConnected(ComponentName componentName, IBinder service) {
		fragment.bleService = ((BluetoothLeService.LocalBinder) service).getService();
		fragment.bleService.initialize();
		fragment.bleService.connect(fragment.deviceAddress);
	}
	
	@Override
	public void onServiceDisconnected(ComponentName componentName) {
		fragment.bleService = null;
	}
}
