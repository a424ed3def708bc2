/*
 * Keys describing a device: its deviceId, name, type, a description stored under "describle", and
 * a time.
 */
package com.zenlabex.constant;

public final class DeviceFields {
	
	public static final String ID = "_id";
	public static final String DEVICE_ID = "deviceId";
	public static final String NAME = "name";
	public static final String TYPE = "type";
	public static final String DESCRIPTION = "describle";
	public static final String TIME = "time";

}
