/*
 * Names the tables and columns of the local SQLite schema, one nested holder per table, and
 * SportDatabaseHelper concatenates these strings into its CREATE TABLE and DROP TABLE statements.
 * Every table and column string ends in a space, so each appears with that trailing space wherever
 * it is concatenated. Each holder also inherits _ID from BaseColumns, which the helper makes the
 * integer primary key.
 */
package com.android.mmj.sports.db;

import android.provider.BaseColumns;

/**
 * Holds only static constants, so nothing needs an instance, and being final it cannot be
 * extended.
 */
public final class DatabaseContract {
	public DatabaseContract(){

	}

	/**
	 * Device rows. The helper creates uid here as TEXT, while the other tables hold it as INTEGER;
	 * isbind and type are created as INTEGER.
	 */
	public static abstract class DeviceTable implements BaseColumns{
		public static final String TABLE_NAME = "devide ";
		public static final String COLUMN_UID = "uid ";
		public static final String COLUMN_DEVICE_ID = "deviceid ";
		public static final String COLUMN_IS_BIND = "isbind ";
		public static final String COLUMN_TYPE = "type ";
		public static final String COLUMN_TIME = "time ";
	}
	
	public static abstract class GroupUserTable implements BaseColumns{
		public static final String TABLE_NAME = "group_user ";
		public static final String COLUMN_USERNAME = "username ";
		public static final String COLUMN_SEX = "sex ";
		public static final String COLUMN_NICKNAME = "nickname ";
		public static final String COLUMN_AREA = "area ";
		public static final String COLUMN_IMAGE_URL = "imageurl ";
	}
	
	/**
	 * Profile of the local user. Every column except _id and uid is created as TEXT, including
	 * height and weight.
	 */
	public static abstract class UserTable implements BaseColumns{
		public static final String TABLE_NAME = "user ";
		public static final String COLUMN_UID = "uid ";
		public static final String COLUMN_SEX = "sex ";
		public static final String COLUMN_NICKNAME = "nickname ";
		public static final String COLUMN_HEIGHT = "height ";
		public static final String COLUMN_WEIGHT = "weight ";
		public static final String COLUMN_BIRTHDAY = "birthday ";
		public static final String COLUMN_MOBILE = "mobile ";
		public static final String COLUMN_IMAGE_URL = "imageurl ";
		public static final String COLUMN_PROVINCE = "province ";
		public static final String COLUMN_CITY = "city ";
		public static final String COLUMN_EMAIL = "email ";
		public static final String COLUMN_WEIXIN = "weixin ";
		public static final String COLUMN_QQ = "qq ";
		public static final String COLUMN_ID_CARD= "idcard ";
	}
	
	/**
	 * Per-record sport samples. km, kcal, step and time are TEXT columns, so numeric values are
	 * written and read as strings.
	 */
	public static abstract class UserSportDataTable implements BaseColumns{
		public static final String TABLE_NAME = "user_sport_data ";
		public static final String COLUMN_UID = "uid ";
		public static final String COLUMN_KM = "km ";
		public static final String COLUMN_KCAL = "kcal ";
		public static final String COLUMN_STEP = "step ";
		public static final String COLUMN_TIME = "time ";
		public static final String COLUMN_TYPE = "type ";
	
	}
	
	public static abstract class UserSumDetailTable implements BaseColumns{
		public static final String TABLE_NAME = "user_sum_detail ";
		public static final String COLUMN_UID = "uid ";
		public static final String COLUMN_SUM_KM = "sum_km ";
		public static final String COLUMN_SUM_KCAL = "sum_kcal ";
		public static final String COLUMN_SUM_STEP = "sum_step ";
		public static final String COLUMN_SUM_TIME = "sum_time ";
		public static final String COLUMN_WEIGHT = "weight ";
		public static final String COLUMN_TIME = "time ";
		public static final String COLUMN_TYPE = "type ";
		public static final String COLUMN_MONTH_DATE = "monthdate ";
	}
	
	/**
	 * Weight samples tagged with a device id. weight and type are both TEXT in the created table.
	 */
	public static abstract class WeightDataTable implements BaseColumns{
		public static final String TABLE_NAME = "weight_data ";
		public static final String COLUMN_UID = "uid ";
		public static final String COLUMN_WEIGHT = "weight ";
		public static final String COLUMN_TIME = "time ";
		public static final String COLUMN_TYPE = "type ";
		public static final String COLUMN_DEVICE_ID = "deviceid ";
	}
}
