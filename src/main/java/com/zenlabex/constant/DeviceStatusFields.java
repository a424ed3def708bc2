/*
 * Keys linking a user and a device to a status; unlike the other key holders, this class extends
 * BaseEntity.
 */
package com.zenlabex.constant;

import com.zenlabex.entity.base.BaseEntity;

public final class DeviceStatusFields extends BaseEntity {
	
	public static final String USER_ID = "userId";
	public static final String DEVICE_ID = "deviceId";
	public static final String STATUS = "status";
	public static final String ID = "_id";

}
