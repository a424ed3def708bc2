/*
 * Names of storage collections, covering credit, medals and files, user and device aggregates,
 * missions, tags and APK entries.
 */
package com.zenlabex.constant;

public final class TableNames {
	
	public static final String CREDIT = "credit";
	/**
	 * Same string as DeviceDataFields.DATA, but this constant names a collection, not a field.
	 */
	public static final String DATA = "data"; //data
	public static final String DEVICE_COLLECT_ONE_DAY = "deviceCollectOneDay"; //deviceCollectOneDay
	public static final String EXPERIENCE = "experience";
	public static final String EXPERIENCE_GRADE = "experienceGrade";
	public static final String MEDAL = "medal";
	public static final String FILE = "file";
	public static final String MEDAL_IMAGE = "medalImage";
	public static final String USER_MEDAL = "userMedal";
	/**
	 * User aggregates come in three scopes: all time, one day and one month.
	 */
	public static final String USER_COLLECT_ALL = "userCollectAll";
	public static final String USER_COLLECT_ONE_DAY = "userCollectOneDay";
	public static final String USER_COLLECT_ONE_MONTH = "userCollectOneMonth";
	public static final String DEVICE_COLLECT_ALL = "deviceCollectAll";
	/**
	 * These two are lowercase after "user", unlike the camelCase names around them.
	 */
	public static final String USER_DEVICE = "userdevice";
	public static final String USER_DEVICE_TIME = "userdeviceTime";
	public static final String MISSION = "mission";
	public static final String USER_MISSION = "userMission";
	public static final String APK = "apk";
	public static final String TAG = "tag";
	public static final String GROUP_TAG = "groupTag";
	public static final String USER_TAG = "userTag";
}
