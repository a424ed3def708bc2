/*
 * Holds the weight scale's notify and write characteristic UUIDs and maps known service and
 * characteristic UUIDs, keyed in lower case, to display names.
 */
package com.android.mmj.sports.ble;

import java.util.HashMap;

/**
 * GATT UUIDs of the weight scale and readable names for the ones the app knows.
 */
public class GattUuids {
	public static String notifyUuid = "0000fff4-0000-1000-8000-00805f9b34fb";
	public static String writeUuid = "0000fff1-0000-1000-8000-00805f9b34fb";
	private static final HashMap<String, String> names = new HashMap<String, String>();
	static {
		names.put("00001800-0000-1000-8000-00805f9b34fb", "Generic Access");
		names.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information");
		names.put("0000fff0-0000-1000-8000-00805f9b34fb", "Weight Scale");
		names.put(notifyUuid, "Weight Data");
		names.put(writeUuid, "Scale Command");
	}

	public static String nameOf(String uuid, String defaultName) {
		// Lower-casing lets upper-case input match, so "0000FFF4-..." also gives "Weight Data"; a
		// null uuid throws NullPointerException.
		String name = names.get(uuid.toLowerCase());
		return name == null ? defaultName : name;
	}
}
