/*
 * Opens and creates the local SQLite file Le.db at schema version 1, building each CREATE TABLE
 * statement by concatenating DatabaseContract names with type fragments. getInstance hands out one
 * shared helper. SQLiteOpenHelper calls onCreate the first time the file is opened, and onCreate
 * creates all six tables. onUpgrade does nothing and onDowngrade forwards to it, so a version
 * change in either direction leaves existing tables and rows untouched.
 */
package com.android.mmj.sports.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SportDatabaseHelper extends SQLiteOpenHelper{

	/**
	 * SQLiteOpenHelper compares this with the version stored in the file. A higher value routes
	 * existing databases to onUpgrade, and onCreate runs only when no file exists yet.
	 */
	public static final int DATABASE_VERSION = 1;
	public static final String DATABASE_NAME = "Le.db";

	/**
	 * Each type fragment begins with a space so it stays separate from the column name before it.
	 * Combined with the contract's trailing space, "uid " + INTEGER_TYPE yields "uid  INTEGER",
	 * which SQLite accepts.
	 */
	private static final String TEXT_TYPE = " TEXT";
	private static final String INTEGER_TYPE = " INTEGER";
	private static final String BLOB_TYPE = " BLOB";
	private static final String COMMA_SEP = ",";
	private static final String REAL_TYPE = " REAL";

	private static SportDatabaseHelper instance;
	//======================user_sport_data======================
	private static final String CREATE_USER_SPORT_DATA =
			"CREATE TABLE IF NOT EXISTS user_sport_data "+
					" (" +
					DatabaseContract.UserSportDataTable._ID + 	" INTEGER PRIMARY KEY," +
					DatabaseContract.UserSportDataTable.COLUMN_UID +  INTEGER_TYPE + COMMA_SEP+

					DatabaseContract.UserSportDataTable.COLUMN_KM +  TEXT_TYPE + COMMA_SEP+

					DatabaseContract.UserSportDataTable.COLUMN_KCAL +  TEXT_TYPE + COMMA_SEP+
					DatabaseContract.UserSportDataTable.COLUMN_STEP +  TEXT_TYPE +  COMMA_SEP+
					DatabaseContract.UserSportDataTable.COLUMN_TIME +  TEXT_TYPE +  COMMA_SEP+
					DatabaseContract.UserSportDataTable.COLUMN_TYPE +  INTEGER_TYPE +

					")";

	/**
	 * The create statement above spells out user_sport_data itself, while this drop uses the
	 * contract constant, so both must name the same table.
	 */
	private static final String DROP_USER_SPORT_DATA ="DROP TABLE IF EXISTS " + DatabaseContract.UserSportDataTable.TABLE_NAME;
	//=============================weight_data=========================
	private static final String CREATE_WEIGHT_DATA ="CREATE TABLE IF NOT EXISTS "  + DatabaseContract.WeightDataTable.TABLE_NAME
			+ " ("+DatabaseContract.WeightDataTable._ID + 	" INTEGER PRIMARY KEY,"
			+ DatabaseContract.WeightDataTable.COLUMN_UID + 		INTEGER_TYPE + COMMA_SEP
			+ DatabaseContract.WeightDataTable.COLUMN_WEIGHT +  TEXT_TYPE + COMMA_SEP
			+ DatabaseContract.WeightDataTable.COLUMN_TIME +  TEXT_TYPE + COMMA_SEP
			+ DatabaseContract.WeightDataTable.COLUMN_TYPE +  TEXT_TYPE + COMMA_SEP
			+ DatabaseContract.WeightDataTable.COLUMN_DEVICE_ID +  TEXT_TYPE + ")";

	/**
	 * The weight statement above expands to "CREATE TABLE IF NOT EXISTS weight_data  (_id INTEGER
	 * PRIMARY KEY,uid  INTEGER,weight  TEXT,time  TEXT,type  TEXT,deviceid  TEXT)". Weight and
	 * type are TEXT here.
	 */
	private static final String DROP_WEIGHT_DATA = "DROP TABLE IF EXISTS " + DatabaseContract.WeightDataTable.TABLE_NAME;
	//=============================user_sum_detail=====================
	private static final String CREATE_USER_SUM_DETAIL =
			"CREATE TABLE IF NOT EXISTS " +
					DatabaseContract.UserSumDetailTable.TABLE_NAME +
					" ("+
					DatabaseContract.UserSumDetailTable._ID+ " INTEGER PRIMARY KEY,"
					+ DatabaseContract.UserSumDetailTable.COLUMN_UID +  INTEGER_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_SUM_KM + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_SUM_KCAL + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_SUM_STEP + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_SUM_TIME + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_TIME+ TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_TYPE + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserSumDetailTable.COLUMN_MONTH_DATE + TEXT_TYPE + ")";
	/**
	 * In the summary table above, every column besides _id and uid is TEXT, including the sums.
	 */
	private static final String DROP_USER_SUM_DETAIL = "DROP TABLE IF EXISTS " + DatabaseContract.UserSumDetailTable.TABLE_NAME;
	//=============================user================================
	private static final String CREATE_USER =
			"CREATE TABLE IF NOT EXISTS " +
					DatabaseContract.UserTable.TABLE_NAME +
					" (" +
					DatabaseContract.UserTable._ID + 		" INTEGER PRIMARY KEY,"
					+ DatabaseContract.UserTable.COLUMN_UID + " INTEGER"+ COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_NICKNAME + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_SEX + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_BIRTHDAY +TEXT_TYPE +COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_HEIGHT + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_WEIGHT + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_MOBILE + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_PROVINCE + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_CITY + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_WEIXIN + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_QQ + TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_EMAIL+ TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_ID_CARD + TEXT_TYPE+ COMMA_SEP
					+ DatabaseContract.UserTable.COLUMN_IMAGE_URL + TEXT_TYPE+")";
	private static final String DROP_USER =
			"DROP TABLE IF EXISTS "+DatabaseContract.UserTable.TABLE_NAME;

	//============================group_user===========================
	private static final String CREATE_GROUP_USER="CREATE TABLE IF NOT EXISTS "
			+ DatabaseContract.GroupUserTable.TABLE_NAME + " (" +
			DatabaseContract.GroupUserTable._ID+		" INTEGER PRIMARY KEY,"
			+DatabaseContract.GroupUserTable.COLUMN_USERNAME +    TEXT_TYPE + COMMA_SEP
			+DatabaseContract.GroupUserTable.COLUMN_NICKNAME +    TEXT_TYPE + COMMA_SEP
			+DatabaseContract.GroupUserTable.COLUMN_SEX +      TEXT_TYPE + COMMA_SEP
			+DatabaseContract.GroupUserTable.COLUMN_AREA +  TEXT_TYPE + COMMA_SEP
			+DatabaseContract.GroupUserTable.COLUMN_IMAGE_URL +    TEXT_TYPE + ")";

	/**
	 * group_user above has no uid column, so its rows are identified only by their _id.
	 */
	private static final String DROP_GROUP_USER = "DROP TABLE IF EXISTS "+ DatabaseContract.GroupUserTable.TABLE_NAME;
	//==============================devide=============================
	private static final String CREATE_DEVICE =
			"CREATE TABLE IF NOT EXISTS " +
					DatabaseContract.DeviceTable.TABLE_NAME +
					" ("+
					DatabaseContract.DeviceTable._ID + 	" INTEGER PRIMARY KEY,"
					+ DatabaseContract.DeviceTable.COLUMN_UID + 		TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.DeviceTable.COLUMN_DEVICE_ID +  TEXT_TYPE + COMMA_SEP
					+ DatabaseContract.DeviceTable.COLUMN_IS_BIND + 	INTEGER_TYPE + COMMA_SEP
					+ DatabaseContract.DeviceTable.COLUMN_TYPE + 		INTEGER_TYPE + COMMA_SEP+
					DatabaseContract.DeviceTable.COLUMN_TIME +  TEXT_TYPE +

					")";
	/**
	 * In the device statement above, uid is TEXT, so uid values stored here compare as text rather
	 * than as the integers used in the other tables.
	 */
	private static final String DROP_DEVICE = "DROP TABLE IF EXISTS "+DatabaseContract.DeviceTable.TABLE_NAME;
	//=================================================================
	public SportDatabaseHelper(Context context){
		// Fixes the file name and version and passes no cursor factory, so the default cursors are
		// used.
		super(context,DATABASE_NAME,null,DATABASE_VERSION);
	}

	/**
	 * Lets a caller choose another file name, factory or version; onCreate still builds the same
	 * six tables there.
	 */
	public SportDatabaseHelper(Context context,
			String name,
			SQLiteDatabase.CursorFactory factory,
			int version){
		super(context,name,factory,version);
	}

	/**
	 * Synchronized so that two threads calling it first still build only one helper. The context
	 * of the first call is kept, and later contexts are ignored.
	 */
	public static synchronized SportDatabaseHelper getInstance(Context context) {
		if (instance == null) {
			instance = new SportDatabaseHelper(context);
		}
		return instance;
	}

	/**
	 * SQLiteOpenHelper runs onCreate inside a transaction, so the six statements are committed
	 * together. The tables do not reference each other, so their order does not matter.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//创建用户距离卡路里表
		db.execSQL(CREATE_USER_SUM_DETAIL);
		//创建用户信息表(存储用户信息)
		db.execSQL(CREATE_USER);
		//创建设备表
		db.execSQL(CREATE_DEVICE);
		//创建家庭组用户信息表
		db.execSQL(CREATE_GROUP_USER);
		//创建用户运动数据表
		db.execSQL(CREATE_USER_SPORT_DATA);
		//创建体重数据表
		db.execSQL(CREATE_WEIGHT_DATA);
	}

	/**
	 * Empty, so raising DATABASE_VERSION updates the stored version number but neither alters nor
	 * drops any table.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	/**
	 * The default onDowngrade throws an SQLiteException. Forwarding to the empty onUpgrade lets an
	 * older version open a newer file without changing it.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		onUpgrade(db, oldVersion, newVersion);
	}
}
