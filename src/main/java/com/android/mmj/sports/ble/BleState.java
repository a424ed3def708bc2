/*
 * Static flag shared across the process; BluetoothLeService.connect sets it before each request.
 */
package com.android.mmj.sports.ble;

/**
 * Shared BLE state. connecting is true from a connect request until the link comes up or drops,
 * so a second request for the same link is not started meanwhile.
 */
public class BleState {
	public static boolean connecting;
}
