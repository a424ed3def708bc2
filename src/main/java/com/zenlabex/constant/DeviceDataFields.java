/*
 * Keys for one device data record: the device and user it belongs to, its type and sensor, the
 * payload under "data", and a time.
 */
package com.zenlabex.constant;

public final class DeviceDataFields {
	
	public static final String ID = "_id";
	public static final String DEVICE_ID = "deviceId";
	public static final String USER_ID = "userId";
	public static final String TYPE = "type";
	public static final String SENSOR= "sensor";
	public static final String DATA = "data"; //data
	public static final String TIME = "time";

}
