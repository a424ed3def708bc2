/*
 * Stores and reads the app's local SQLite data: the user profile, group users, sport records,
 * summed sport details, weight entries and devices. Each method gets the database from the shared
 * helper, runs one SQL statement or query with bound arguments, and copies cursor rows into Object
 * arrays or lists of string maps before closing the cursor. The profile setters first load the
 * signed-in user's row through getCurrentUser, then update it by the uid given at construction.
 * Callers that need several writes as one unit call startTransaction, pass the returned database
 * along, then call commitTransaction and finishTransaction in that order.
 */
package com.android.mmj.sports.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class SportDataDao {
	/**
	 * Obtained once in the constructor from getInstance; every method asks it for a database again
	 * instead of keeping one open.
	 */
	SportDatabaseHelper dbHelper;
	Context context;
	/**
	 * uid of the signed-in user, fixed at construction; getCurrentUser, all profile setters and
	 * clearAccount use it as the row key.
	 */
	private int userId;
	public SportDataDao(int uid, Context context){
		this.userId = uid;
		this.context = context;
		dbHelper =SportDatabaseHelper.getInstance(context);
	}
	SimpleDateFormat dateFormat;
	//开启事务，this.startTransaction,返回一个sqlitedatabase的实例，然后这次事务中所有的操作
	// 都放在这个地方去执行，然后就一个方法传递下去就行了，当然 this.commitTransaction 和 this.finishTransaction
	//两个方法都需要传递这个sqlitedatabase的实例
	public SQLiteDatabase startTransaction( ){

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// From here on, writes made through this same database instance stay pending until
		// finishTransaction ends the transaction.
		db.beginTransaction();
		return db;
	}
	public void commitTransaction(SQLiteDatabase db ){
		// Only marks the transaction as successful; nothing is applied until finishTransaction
		// runs, and if this is skipped, ending the transaction rolls the work back.
		db.setTransactionSuccessful();
	}
	public void finishTransaction(SQLiteDatabase db){
		// Must follow every startTransaction, including on error paths, or the transaction stays
		// open on the shared database.
		db.endTransaction();
	}


	/**
	 * Binds the five arguments in order to km, kcal, step, time and type; an exception from
	 * execSQL is caught and the method returns normally.
	 */
	public void insertSportData(String mileage, String calories, String stepNum, String stepTime, int type) {

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into user_sport_data"
							+ "  (km ,kcal ,step ,time ,type"
							+ ")values(?,?,?,?,?)",
					new Object[] { mileage, calories, stepNum, stepTime, type });
		} catch (Exception e) {

		}

	}


	/**
	 * Column-name strings, each with a trailing space.
	 */
	public static final String imageUrl = "imageurl ";

	public static final String province = "province ";
	public static final String city = "city ";
	public static final String email = "email ";

	public static final String weixin = "weixin ";
	public static final String qq = "qq ";
	public static final String idcard = "idcard ";

	/**
	 * Returns the row for the given type as seven values (int, four strings, int, float), or null
	 * when no row or more than one row matches, or when reading fails.
	 */
	public Object[] getSportData(int type){
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from user_sport_data"
						+ " where type " + " =? ",
				new String[] { String.valueOf(type) });
		Object[] result = null;
		try {
			while (cursor.moveToNext()) {
				int rowId = -1;
				// The count check gives null on duplicates: with two rows of type 1, getCount is
				// 2, rowId stays -1 on both passes and the loop ends with result still null.
				if (cursor.getCount() == 1) {
					rowId = cursor.getInt(0);
				}
				// Also requires the first column to be non-negative before the row is taken.
				if (rowId >= 0) {
					result = new Object[] {
							cursor.getInt(0),
							cursor.getString(1),
							cursor.getString(2),
							cursor.getString(3),
							cursor.getString(4),
							cursor.getInt(5),
							cursor.getFloat(6)
					};
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			result = null;
		}
		// Closed after the catch so the cursor is released on both the normal and the error path.
		cursor.close();
		return result;
	}
	public void clearSportData() {
		// Deletes every sport record, whatever its type.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("user_sport_data " != null) {
				db.execSQL("delete from user_sport_data ");
			}
		} catch (Exception e) {

		}
	}
	public boolean deleteDatabaseFile(Context context){
		// Removes the database file named Le.db through the given context; returns false when it
		// was not deleted.
		return context.deleteDatabase("Le.db");
	}

	public static void saveUserFromJson(SportDataDao db, JSONObject json) throws JSONException {
		// Maps server fields onto insertUser: User_Sex becomes its decimal string, an empty
		// User_Height becomes 170 (so "" gives 170 and "175" gives 175), and weight is always
		// passed as 0. A missing key throws JSONException to the caller, and a non-numeric height
		// throws NumberFormatException.
		db.insertUser(json.getInt("ID"), json.getString("User_Nick"), json.getInt("User_Sex") + "",
				json.getString("User_Age") == null ? "" : json.getString("User_Age"), json.getString("User_Height").equals("") ? 170 : Integer.valueOf(json.getString("User_Height")),
				0, json.getString("User_Phone") == null ? "" : json.getString("User_Phone"),
				json.getString("User_Province") == null ? "" : json.getString("User_Province"), json.getString("User_City") == null ? "" : json.getString("User_City"),
				json.getString("User_Email") == null ? "" : json.getString("User_Email"),
				json.getString("User_Qq") == null ? "" : json.getString("User_Qq"), json.getString("User_Weixin") == null ? "" : json.getString("User_Weixin"),
				json.getString("User_Idcard") == null ? "" : json.getString("User_Idcard"), json.getString("User_Img") == null ? "" : json.getString("User_Img"));
	}

	/**
	 * Replaces the profile row for id: any existing row is deleted first, then all fourteen values
	 * are inserted in the listed column order.
	 */
	public void insertUser(int id, String nickname, String sex, String birthday, int height, float weight, String mobile, String province,
			String city, String email, String qq, String weixin, String idcard, String img) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// hasUser is true only for exactly one matching row, so only that case takes the delete
		// step before the insert.
		if(hasUser(id)) {
			deleteUser(id);
		}
		try {

			db.execSQL("insert into user"
							+ " (uid," +
							"nickname,sex,birthday,height,weight,mobile,province," +
							"city,email,weixin,qq,idcard,imageurl)" +
							" values ( ?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[] { id, nickname, sex, birthday, height, weight, mobile, province, city, email, weixin, qq, idcard, img });
		} catch (Exception e) {

		}
	}

	/**
	 * Same replace-then-insert pattern as insertUser, keyed on the username column of group_user.
	 */
	public void insertGroupUser(String id, String nickname, String sex, String area, String img) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		if (hasGroupUser(id))
		{
			deleteGroupUser(id);
		}
		try
		{
			db.execSQL("insert into group_user (username,nickname,sex,area,imageurl) values ( ?,?,?,?,?)", new Object[] { id, nickname, sex, area, img });
		}
		catch (Exception e)
		{}
	}

	/**
	 * Reads fifteen columns for uid id: column 0 and column 5 as int, column 6 as float, the rest
	 * as strings. Gives null unless exactly one row matches.
	 */
	public Object[] getUser(int id)
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from user" + " where uid " + " =?", new String[] { String.valueOf(id) });

		Object[] result = null;
		try
		{
			int rowId = -1;
			while (cursor.moveToNext())
			{
				if (cursor.getCount() == 1)
				{
					rowId = cursor.getInt(0);
				}
				if (rowId >= 0)
				{
					result = new Object[] { cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getInt(5), cursor.getFloat(6),
							cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14) };
					break;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			result = null;
		}
		cursor.close();
		return result;
	}

	public Object[] getGroupUser(String id) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The id is bound as the username parameter, so it is matched as text.
		Cursor cursor = db.rawQuery("select * from group_user" + " where username" + " =?", new String[] { id });
		Object[] result = null;
		try {
			// Only the first row is read, and only when the query matched exactly one row;
			// otherwise the result stays null.
			if (cursor.moveToNext() && cursor.getCount() == 1) {
				result = new Object[] { cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(4), cursor.getString(5) };
			}
		}
		catch(Exception e)
		{
			e.printStackTrace();
			result = null;
		}
		cursor.close();
		return result;
	}

	/**
	 * True when exactly one row has this uid; zero rows or several rows both give false.
	 */
	public Boolean hasUser(int id)
	{
		Boolean result = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from user" + " where uid " + " =?", new String[] { String.valueOf(id) });
		try
		{
			int rowCount = -1;
			// getCount runs the query, so an exception from the query surfaces here and goes to
			// the catch.
			if (cursor.getCount() == 1)
			{
				rowCount = cursor.getCount();
			}
			if (rowCount == 1)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		catch (Exception e)
		{
			result = true;
			e.printStackTrace();
		}
		cursor.close();
		return result;
	}

	/**
	 * Same exactly-one-row test as hasUser, against the username column of group_user.
	 */
	public Boolean hasGroupUser(String id)
	{
		Boolean result = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from group_user" + " where username" + "  =?", new String[] { id });
		try
		{
			int rowCount = -1;
			if (cursor.getCount() == 1)
			{
				rowCount = cursor.getCount();
			}
			if (rowCount == 1)
			{
				result = true;
			}
			else
			{
				result = false;
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
			// Also closed in the catch; the close after the try then runs on an already closed
			// cursor.
			cursor.close();
		}
		cursor.close();
		return result;
	}

	/**
	 * Loads the signed-in user's row by userId with the same exactly-one-row rule as getUser, but
	 * reads columns 1 and 3 as int. This method has no try block, so a read error reaches the
	 * caller.
	 */
	public Object[] getCurrentUser()
	{
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from user" + " where uid " + " =?", new String[] { String.valueOf(userId) });
		Object[] result = null;
		while (cursor.moveToNext()) {
			int rowId = -1;
			if (cursor.getCount() == 1) {
				rowId = cursor.getInt(0);
			}
			if (rowId >= 0) {
				result = new Object[] { cursor.getInt(0), cursor.getInt(1), cursor.getString(2), cursor.getInt(3), cursor.getString(4), cursor.getInt(5), cursor.getFloat(6),
						cursor.getString(7), cursor.getString(8), cursor.getString(9), cursor.getString(10), cursor.getString(11), cursor.getString(12), cursor.getString(13), cursor.getString(14) };
				break;
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Does nothing when getCurrentUser finds no single row for userId; otherwise writes the sex
	 * column.
	 */
	public void setSex(String sex)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		// Chooses the path by the first column of the loaded row: for a row whose first column is
		// 12, the update runs; for 0 or below, a new row with uid and sex is inserted.
		if (((Integer)user[0]) > 0)
		{
			// userId is bound as a string for the uid comparison.
			db.execSQL("update user  set sex =?  where uid  =?", new Object[] { sex, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("sex ", sex);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, for the nickname column.
	 */
	public void setNickname(String nick)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set nickname =? where uid  =?", new Object[] { nick, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("nickname ", nick);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, with the height bound as an Integer.
	 */
	public void setHeight(int height)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set height =? where uid  =?", new Object[] { Integer.valueOf(height), String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("height ", Integer.valueOf(height));
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex; the birthday string is stored as given.
	 */
	public void setBirthday(String birthday)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set birthday =? where uid  =?", new Object[] { birthday, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("birthday ", birthday);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, with the weight bound as a Float.
	 */
	public void setWeight(float weight)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set weight =? where uid  =?", new Object[] { Float.valueOf(weight), String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("weight ", Float.valueOf(weight));
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, for the mobile column.
	 */
	public void setMobile(String mobile)
	{
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set mobile =? where uid  =?", new Object[] { mobile, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("mobile ", mobile);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, for the province column.
	 */
	public void setProvince(String province) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set province =? where uid  =?", new Object[] { province, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("province ", province);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, for the city column.
	 */
	public void setCity(String city) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set city =? where uid  =?", new Object[] { city, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("city ", city);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Same load-then-write pattern as setSex, for the imageurl column.
	 */
	public void setImageUrl(String imgUrl) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Object[] user = getCurrentUser();
		if (user == null) {
			return;
		}
		if (((Integer)user[0]) > 0)
		{
			db.execSQL("update user  set imageurl =? where uid  =?", new Object[] { imgUrl, String.valueOf(userId) });
		}
		else
		{
			ContentValues values = new ContentValues();
			values.put("uid ", Integer.valueOf(userId));
			values.put("imageurl ", imgUrl);
			try
			{
				db.insert("user ", null, values);
			}
			catch (Exception e) {}
		}
	}

	/**
	 * Counts the summary rows for one uid and type by running the full select and reading the
	 * cursor's row count; no rows gives 0.
	 */
	public int countSumDetail(int uid, String type) {
		int result = 0;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from user_sum_detail " +
				" where uid=? and type=? ",
				new String[] { uid+"" , type});
		result = cursor.getCount();
		cursor.close();
		return result;
	}

	/**
	 * Returns one 1-based page of seven summary rows, newest time first.
	 */
	public ArrayList<HashMap<String, String>> getSumDetailByTime(int uid, int page, String type) {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from user_sum_detail "
						+ " where uid=? and type=?  ORDER BY time  desc limit "
						+ (page-1)*7+",7;",
				new String[] { uid+"" , type});
		HashMap<String, String> detail;
		if(cursor !=null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				detail = new HashMap<String, String>();
				// Columns 1 to 5 are copied as strings; the sums are read as doubles, so a stored
				// 3 becomes "3.0".
				detail.put("uid", cursor.getInt(1) + "");
				detail.put("sum_km", cursor.getDouble(2) + "");
				detail.put("sum_kcal", cursor.getDouble(3) + "");
				detail.put("sum_step", cursor.getDouble(4) + "");
				detail.put("sum_time",  cursor.getDouble(5) + "");
				result.add(detail);
			}
		}
		cursor.close();
		return result;
	}
	/**
	 * Same paging and mapping as getSumDetailByTime, but ordered by monthdate; rows inserted by
	 * insertSumDetailByMonth fill that column.
	 */
	public ArrayList<HashMap<String, String>> getSumDetailByMonth(int uid, int page, String type) {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from user_sum_detail "
						+ " where uid=? and type=?  ORDER BY monthdate  desc limit "
						+ (page-1)*7+",7;",
				new String[] { uid+"" , type});
		HashMap<String, String> detail;
		if(cursor !=null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				detail = new HashMap<String, String>();
				detail.put("uid", cursor.getInt(1) + "");
				detail.put("sum_km", cursor.getDouble(2) + "");
				detail.put("sum_kcal", cursor.getDouble(3) + "");
				detail.put("sum_step", cursor.getDouble(4) + "");
				detail.put("sum_time",  cursor.getDouble(5) + "");
				result.add(detail);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Fills the time column from the Timestamp and leaves monthdate unset; failures are logged
	 * under the tag SaveSumData.
	 */
	public void insertSumDetailByTime(int uid, double km, double calories
	, double step, double time, Timestamp stamp, String type) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into user_sum_detail"
							+ " (uid, sum_km ,sum_kcal ," +
							"sum_step ,sum_time ,time,type)values( ?,?,?,?,?,?,?)",
					new Object[] { uid+"" , km , calories, step, time ,stamp, type});
		} catch (Exception e) {
			Log.v("SaveSumData", e.toString());
		}
	}
	/**
	 * Stores one device row for uid with its bind flag, type and time; an exception from the
	 * insert is caught and the method returns normally.
	 */
	public void insertDevice (int uid, String deviceID, int isBind, String type, String time) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into devide"
							+ " (uid , deviceid ," +
							"isbind ,type ,time)values( ?,?,?,?,?)",
					new Object[] { uid + "" , deviceID, isBind, type, time});
		} catch (Exception e) {

		}
	}
	/**
	 * Fills monthdate with the given double and leaves time unset, the counterpart to
	 * insertSumDetailByTime.
	 */
	public void insertSumDetailByMonth(int uid, double km, double calories
			, double step, double time, double month, String type) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into user_sum_detail"
							+ " (uid, sum_km ,sum_kcal ," +
							"sum_step ,sum_time ,monthdate,type)values( ?,?,?,?,?,?,?)",
					new Object[] { uid+"" , km , calories, step, time , month, type});
		} catch (Exception e) {
			Log.v("SaveSumData", e.toString());
		}
	}

	/**
	 * Deletes weight rows at this time only when exactly one row has it; with two rows sharing the
	 * time, neither is deleted.
	 */
	public void deleteWeightByTime (String time) {
		Boolean result = false;
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery("select * from weight_data" + " where time " + " =?", new String[] { time });
		try {
			int rowCount = -1;
			if (cursor.getCount() == 1) {
				rowCount = cursor.getCount();
			}
			if (rowCount == 1) {
				// Runs the delete through the same database used for the count query above.
				db.execSQL("delete from weight_data"
						+ " where time " + " =?", new Object[] {time });
				result = true;
			} else {
				result = false;
			}
		} catch (Exception e) {
			result = true;
			e.printStackTrace();
		}
		cursor.close();
	}

	/**
	 * Appends one weight entry; uid is bound as a string, and errors are printed and not rethrown.
	 */
	public void insertWeight (int uid, double weight, String time, String type, String deviceid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.execSQL("insert into weight_data"
							+ " (uid, weight ,time ," +
							"type ,deviceid)values( ?,?,?,?,?)",
					new Object[] { uid + "" , weight , time, type, deviceid});
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void clearWeightData() {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("weight_data " != null) {
				// Removes only weight rows whose type is "1", the same rows getWeightHistory pages
				// through.
				db.execSQL("delete from weight_data" + " where type " + " =?", new Object[] { "1" });
			}
		} catch (Exception e) {

		}
	}

	public void deleteWeightByType(String type) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("weight_data " != null) {
				// Removes every weight row of the given type, for all uids.
				db.execSQL("delete from weight_data" + " where type " + " =?", new Object[] {type });
			}
		} catch (Exception e) {

		}
	}

	/**
	 * Pages through type "1" weight rows for uid, seven per page, by time descending; time is read
	 * as a string.
	 */
	public ArrayList<HashMap<String, String>> getWeightHistory(int uid, int page) {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from weight_data "
						+ " where uid=? and type=?  ORDER BY time  desc limit "
						+ (page-1)*7+",7;",
				new String[] { uid+"" , "1"});
		HashMap<String, String> detail;
		if(cursor !=null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				detail = new HashMap<String, String>();
				detail.put("uid", cursor.getInt(1) + "");
				detail.put("weight", cursor.getDouble(2) + "");
				detail.put("time", cursor.getString(3));
				detail.put("type", cursor.getString(4));
				detail.put("deviceid", cursor.getString(5));
				result.add(detail);
			}
		}
		cursor.close();
		return result;
	}

	/**
	 * Returns all weight rows of the type for every uid, newest time first, with no paging.
	 */
	public ArrayList<HashMap<String, String>> getWeightByType(int type) {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery("select * from weight_data "
						+ " where type=?  ORDER BY time  DESC ",
				new String[] { type+""});
		HashMap<String, String> detail;
		if(cursor !=null && cursor.getCount() > 0) {
			while (cursor.moveToNext()) {
				detail = new HashMap<String, String>();
				detail.put("uid", cursor.getInt(1) + "");
				detail.put("weight", cursor.getDouble(2) + "");
				detail.put("time", cursor.getString(3));
				detail.put("type", cursor.getString(4));
				detail.put("deviceid", cursor.getString(5));
				result.add(detail);
			}
		}
		cursor.close();
		return result;
	}

	public ArrayList<HashMap<String, String>> getDevices (int uid, String type) {
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = null;
		// An empty type lists all devices of uid; any other value filters by it as well. A null
		// type throws at isEmpty.
		if (type.isEmpty()) {
			cursor = db.rawQuery("select * from devide "
							+ " where uid=? ",
					new String[]{uid + ""});
		} else {
			cursor = db.rawQuery("select * from devide "
							+ " where uid=? and type=? ",
					new String[]{uid + "", type});
		}
		HashMap<String, String> detail;
			if (cursor != null && cursor.getCount() > 0) {
				while (cursor.moveToNext()) {
					detail = new HashMap<String, String>();
					// Only the device id, type and time columns are copied into each map; the uid
					// and bind columns are not.
					detail.put("deviceid", cursor.getString(2));
					detail.put("type", cursor.getString(4));
					detail.put("time", cursor.getString(5));
					result.add(detail);
				}
			}
		cursor.close();
		return result;
	}

	public void clearUsers() {
		// Deletes every profile row, not only the signed-in user's.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("user " != null) {
				db.execSQL("delete from user ");
			}
		} catch (Exception e) {
			Log.e("delete Delete error", e.toString());
		}
	}
	/** Log-out: forgets the signed-in user's row. */
	public void clearAccount() {
		// userId is kept, so afterwards getCurrentUser finds no row and each profile setter
		// returns without writing.
		deleteUser(userId);
	}

	public void deleteUser(int uid) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("user " != null) {
				// uid is bound as a string, as in the setters.
				db.execSQL("delete from user" + " where uid " + " =?", new Object[] { String.valueOf(uid) });
			}
		} catch (Exception e) {
			Log.e("delete Delete error", e.toString());
		}
	}

	public void deleteGroupUser(String username) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("group_user " != null) {
				// Deletes the group_user rows whose username matches.
				db.execSQL("delete from group_user" + " where username " + " =?", new Object[] { username });
			}
		} catch (Exception e) {
			Log.e("delete Delete error", e.toString());
		}
	}
	public void clearDevices () {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("user_sum_detail " != null) {
				// Deletes every device row for every uid.
				db.execSQL("delete from devide ");
			}
		} catch (Exception e) {
			Log.e("delete Delete error", e.toString());
		}
	}
	public void deleteDevice (String deviceID) {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("devide " != null) {
				// Deletes every row with this device id, whatever its uid.
				db.execSQL("delete from devide " +
						" where deviceid=?", new String[] {deviceID+""});
			}
		} catch (Exception e) {

		}
	}
	public void clearSumDetail () {
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			if ("user_sum_detail " != null) {
				// Deletes every summary row, both the time-based and the month-based ones.
				db.execSQL("delete from user_sum_detail ");
			}
		} catch (Exception e) {
			Log.e("delete DeleteSumData error", e.toString());
		}
	}

}
