/*
 * String keys for activity-record documents; ID is "_id", and DESCRIPTION's value is spelled
 * "describle", as in DeviceFields.
 */
package com.zenlabex.constant;

public final class ActivityRecordFields {
	
	public static final String ID = "_id";
	public static final String USER_ID = "userId";
	public static final String ACTIVITY_ID = "activityId";
	public static final String FINISHED = "finished";
	public static final String DESCRIPTION = "describle";
	public static final String TIME = "time";
}
