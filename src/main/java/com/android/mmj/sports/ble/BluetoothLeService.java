/*
 * Clients bind, get the service from LocalBinder, call initialize and then connect. Link events go
 * to gattCallback, which is built with this service so it can reach broadcastUpdate and
 * broadcastData. After discovery, getSupportedGattServices and setCharacteristicNotification
 * subscribe to values. Only one link is held at a time, in bluetoothGatt, and unbinding closes it.
 */
package com.android.mmj.sports.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.util.List;
import java.util.UUID;

/**
 * Bound service that keeps the GATT link to the scale and reports its events as broadcasts:
 * ACTION_GATT_CONNECTED, ACTION_GATT_DISCONNECTED, ACTION_GATT_SERVICES_DISCOVERED and
 * ACTION_DATA_AVAILABLE, whose EXTRA_DATA is the characteristic value as "%02X " per byte.
 */
public class BluetoothLeService extends Service {
	static final String ACTION_GATT_CONNECTED = "com.mmj.bluetooth.ACTION_GATT_CONNECTED";
	static final String ACTION_GATT_DISCONNECTED = "com.mmj.bluetooth.ACTION_GATT_DISCONNECTED";
	static final String ACTION_GATT_SERVICES_DISCOVERED = "com.mmj.bluetooth.ACTION_GATT_SERVICES_DISCOVERED";
	static final String ACTION_DATA_AVAILABLE = "com.mmj.bluetooth.ACTION_DATA_AVAILABLE";
	static final String EXTRA_DATA = "com.mmj.bluetooth.EXTRA_DATA";
	/**
	 * The descriptor whose written value turns a characteristic's notifications on or off at the
	 * device.
	 */
	private static final UUID CLIENT_CHARACTERISTIC_CONFIG = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

	private final IBinder binder = new LocalBinder();
	private final GattEventCallback gattCallback = new GattEventCallback(this);
	BluetoothAdapter bluetoothAdapter;
	BluetoothGatt bluetoothGatt;
	String deviceAddress;

	public class LocalBinder extends Binder {
		public BluetoothLeService getService() {
			return BluetoothLeService.this;
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Closing here frees the link, so a later connect always opens a new one.
		if (bluetoothGatt != null) {
			bluetoothGatt.close();
			bluetoothGatt = null;
		}
		return super.onUnbind(intent);
	}

	/**
	 * Looks the adapter up only once; false means there is no Bluetooth adapter, and connect will
	 * then refuse every address.
	 */
	public boolean initialize() {
		if (bluetoothAdapter == null) {
			BluetoothManager manager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (manager != null)
				bluetoothAdapter = manager.getAdapter();
		}
		return bluetoothAdapter != null;
	}

	/**
	 * Connects to the device, or reconnects the existing link when the address is the same one. A
	 * null or invalid address, or a missing adapter, gives false.
	 */
	public boolean connect(String address) {
		if (bluetoothAdapter == null || address == null || !BluetoothAdapter.checkBluetoothAddress(address))
			return false;
		if (bluetoothGatt != null && address.equals(deviceAddress)) {
			// While an earlier request for this link is still pending, no second connect is
			// issued, but true is still returned.
			if (BleState.connecting)
				return true;
			BleState.connecting = true;
			return bluetoothGatt.connect();
		}
		// A different address replaces the old link, which is closed first so only one stays open.
		if (bluetoothGatt != null)
			bluetoothGatt.close();
		BleState.connecting = true;
		deviceAddress = address;
		// autoConnect false asks for a direct connection; the outcome comes later through
		// gattCallback, so true only means the attempt began.
		bluetoothGatt = bluetoothAdapter.getRemoteDevice(address).connectGatt(this, false, gattCallback);
		return true;
	}

	/**
	 * The reading comes back through the GATT callback, not as a return value.
	 */
	public void readRssi() {
		if (bluetoothGatt != null)
			bluetoothGatt.readRemoteRssi();
	}

	/**
	 * Null when no link exists; the list holds services only after service discovery has finished.
	 */
	public List<BluetoothGattService> getSupportedGattServices() {
		return bluetoothGatt == null ? null : bluetoothGatt.getServices();
	}

	public void setCharacteristicNotification(BluetoothGattCharacteristic characteristic, boolean enabled) {
		if (bluetoothGatt == null)
			return;
		bluetoothGatt.setCharacteristicNotification(characteristic, enabled);
		// Enabling locally is not enough for the device to send values; the descriptor write does
		// that, and it completes asynchronously.
		BluetoothGattDescriptor descriptor = characteristic.getDescriptor(CLIENT_CHARACTERISTIC_CONFIG);
		if (descriptor != null) {
			descriptor.setValue(enabled ? BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE
					: BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
			bluetoothGatt.writeDescriptor(descriptor);
		}
	}

	void broadcastUpdate(String action) {
		sendBroadcast(new Intent(action));
	}

	void broadcastData(BluetoothGattCharacteristic characteristic) {
		byte[] data = characteristic.getValue();
		// A null or empty value sends no broadcast.
		if (data == null || data.length == 0)
			return;
		StringBuilder hex = new StringBuilder(data.length * 3);
		// Each byte gives two hex digits and a space, read as unsigned: the bytes 0x0A and -1
		// become "0A FF " with a trailing space.
		for (byte b : data)
			hex.append(String.format("%02X ", b));
		Intent intent = new Intent(ACTION_DATA_AVAILABLE);
		intent.putExtra(EXTRA_DATA, hex.toString());
		sendBroadcast(intent);
	}
}
