/*
 * Relays GATT events as service broadcasts. A link coming up clears the BleState connecting flag,
 * broadcasts connected and starts service discovery, whose successful end is broadcast in turn. A
 * dropped link clears the flag and broadcasts disconnected, and characteristic notifications go to
 * broadcastData.
 */
package com.android.mmj.sports.ble;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothProfile;

/**
 * Turns GATT events into the service's broadcasts; a new link starts service discovery.
 */
class GattEventCallback extends BluetoothGattCallback {
	final BluetoothLeService service;

	GattEventCallback(BluetoothLeService service) {
		this.service = service;
	}

	@Override
	public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
		// The status argument is not checked; only the new state picks the branch, and any other
		// state does nothing.
		if (newState == BluetoothProfile.STATE_CONNECTED) {
			BleState.connecting = false;
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_CONNECTED);
			gatt.discoverServices();
		} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
			BleState.connecting = false;
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_DISCONNECTED);
		}
	}

	@Override
	public void onServicesDiscovered(BluetoothGatt gatt, int status) {
		// A failed discovery broadcasts nothing.
		if (status == BluetoothGatt.GATT_SUCCESS)
			service.broadcastUpdate(BluetoothLeService.ACTION_GATT_SERVICES_DISCOVERED);
	}

	@Override
	public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
		service.broadcastData(characteristic);
	}
}
