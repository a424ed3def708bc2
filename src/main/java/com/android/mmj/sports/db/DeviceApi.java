/*
 * Wraps the zenlabex SDK's REST clients in static calls that upload device bindings, weight
 * records and showfigure posts, and query sport, device and upgrade data from the cloud. Each
 * method builds a fresh record or QueryBuilder and hands it to a newly created SDK client. It
 * returns the client's raw JSON string, or a boolean or JSONObject read from it. Exceptions from
 * these calls are caught and printed, and the method then returns its initial value: null, false
 * or an empty string, depending on the method. Timestamps sent with new records come from
 * currentTimestamp, in local time.
 */
package com.android.mmj.sports.db;

import android.annotation.SuppressLint;

import com.android.mmj.util.DeviceInfo;
import com.android.mmj.sports.LeSeeApplication;
import com.zenlabex.condition.QueryBuilder;
import com.zenlabex.entity.rest.CreatableRecord;
import com.zenlabex.entity.rest.DefaultedRecord;
import com.zenlabex.kitrun.model.KitRunRecord;
import com.zenlabex.kitstatus.model.KitStatusRecord;
import com.zenlabex.sdk.KsClient;
import com.zenlabex.sdk.KsData;
import com.zenlabex.sdk.KsDevice;
import com.zenlabex.sdk.KsLeseeUserData;
import com.zenlabex.sdk.KsLeseeWeight;
import com.zenlabex.sdk.KsUpgrade;
import com.zenlabex.sdk.KsUserdevice;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Suppresses the lint warning for constructing SimpleDateFormat without a Locale in
 * currentTimestamp, which therefore formats with the device's default locale.
 */
@SuppressLint("SimpleDateFormat")
public class DeviceApi {
	
	public static final String CODE_ONE = "1";
	public static final String CODE_TWO = "2";
	public static final String CODE_THREE = "3";
	public static final String CODE_FOUR = "4";
	public static final String CODE_FIVE = "5";
	public static final String CODE_SIX = "6";
	public static final String CODE_SEVEN = "7";
	public static final String CODE_EIGHT = "8";
	public static final String CODE_NINE = "9";
	public static final String CODE_TEN = "10";
	
	List<CreatableRecord> cachedRecords;

	/**
	 * Sends the weight as its decimal string, so 655 becomes "655", and returns whatever
	 * KsLeseeWeight.show answers, or null if it throws.
	 */
	public static String showWeight(int srcWeight) {
		String result = null;
		KsLeseeWeight weightApi = new KsLeseeWeight();
		try {
			result = weightApi.show(String.valueOf(srcWeight));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}


	public static Boolean addDevice(String deviceName,String deviceNo,String deviceType) {
		Boolean  flag = false;
		KsDevice devices;
		KitStatusRecord record;
		String jsonResult;
		try {
			record = new KitStatusRecord();
			record.setStatusKey(deviceName);
			record.setStatusNote("");
			record.setStatusCode(deviceType);
			record.setStatusTime(currentTimestamp());

			devices = new KsDevice();
			jsonResult = devices.add(record);
			if(jsonResult != null){
				if(new JSONObject(jsonResult).getBoolean("success")){
					flag =  true;
				}else{
					// A failed response whose error code is "217" is still reported as true, and
					// any other code gives false. A response without an error object throws
					// JSONException, which is caught below and also leaves false.
					if(new JSONObject(jsonResult).getJSONObject("error").getString("errorCode").equals("217")){
						flag = true;
					}
				}
			}else{
				flag = false;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return flag;
	}
	
	//建立设备和用户的对应关系
	public static Boolean addUserDevice(String deviceNo ,int uid,String runOwner) {
		
		Boolean flag = false;
		KitRunRecord record;
		KsUserdevice userDevices;
		String result;
		try {
			record = new KitRunRecord();
			userDevices = new KsUserdevice();
			// The run key joins uid and device number, so uid 42 with device "A1" gives "42_A1";
			// the run name carries the uid alone.
			record.setRunKey(String.valueOf(uid) +"_" + deviceNo);
			record.setRunCode(deviceNo);
			record.setRunOwner(runOwner);
			record.setRunName(String.valueOf(uid));
			record.setRunTime(currentTimestamp());
			result =  userDevices.add(record);
			if(result != null){
				// Unlike addDevice, no error code is accepted here: only a success flag of true
				// returns true.
				if(new JSONObject(result).getBoolean("success")){
					flag =  true;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			
		}
		return flag;
	}
	
	//空的方法
	public static String emptyResult(){
		return null;
	}

	//晒身材动态列表，最新的在前: {"success":true,"result":[{userId,url,time},...]}
	public static String getShowfigureList() {
		QueryBuilder query = new QueryBuilder();
		query.addParam("_orderby", "time");
		query.addParam("_order", "-1");
		try {
			return new KsClient("showfigure").index(query);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	//发布晒身材动态: the first photo is the post's url, all of them its images
	public static String addShowfigure(int uid, String content, JSONArray images) {
		try {
			// If images is empty, getString(0) throws JSONException before anything is sent, so
			// the method returns null.
			JSONObject row = new JSONObject().put("userId", uid).put("url", images.getString(0))
					.put("images", images).put("content", content).put("time", currentTimestamp());
			return new KsClient("showfigure").add(row);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	//获取用户在云上的各时段运动统计
	public static String getSportTotals (int uid){
		String result = null;
		KsLeseeUserData userData;
		QueryBuilder query = new QueryBuilder();
		query.addParam("userId", String.valueOf(uid));
		// The uid is sent as a decimal string and type is fixed at "0"; no other type value is
		// requested here.
		query.addParam("type", "0");
		userData = new KsLeseeUserData();
		try {
			result = userData.index(query);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}
	
	//添加用户的体重记录
	public static String addWeightRecord(float weight,int type){
		
		KsData ksData;
		DefaultedRecord record ;
		String result = null;
		
	
		 ksData = new KsData();
		 record = new DefaultedRecord();
		 // The float is sent as text, so 62.5f becomes "62.5". kind is fixed at "4" and region
		 // carries this device's fingerprint.
		 record.setPayload(String.valueOf(weight));
		 record.setSegment(String.valueOf(type));
		 record.setKind("4");
		 record.setRegion(DeviceInfo.getDeviceFingerprint(LeSeeApplication.getInstance()));
		 try{
			// parseCreatedAt sits inside the try, so if it throws, add is skipped and null is
			// returned.
			record.parseCreatedAt(currentTimestamp());
			result = ksData.add(record);
			
		 }catch(Exception e){
			 e.printStackTrace();
		 }
	
		return result;
	}
	
	//查询某一段时间内的运动数据
	public static String queryRecordsByTime(int uid,String startTime,String endTime,int dir){
		
		KsData ksData ;
		QueryBuilder query ;
		String result = null;
	
		ksData = new KsData();
		query = new QueryBuilder();
		// Both bounds are inclusive: records whose time equals startTime or endTime are returned.
		query.addComparison("time", startTime,"$gte");
		query.addComparison("time",endTime,"$lte");
		query.addParam("userId", uid);
		query.addParam("_orderby", "time");
		
		// Only dir 0 gives ascending order; every other value, including negatives, gives
		// descending.
		if(dir == 0){
			query.addParam("_order", "1");//正序
		}else {
			query.addParam("_order", "-1");//倒叙
		}
		
		try{
			result = ksData.index(query);
		}catch(Exception e){
			e.printStackTrace();
		}
	
		return result;
	}
	
	//查询最新的用户运动数据
	public static String queryLatestRecord(int uid){
		
		String result = null;
		
		KsData ksData;//运动数据表
		QueryBuilder query;
		
		ksData = new KsData();
		query = new QueryBuilder();
		query.addParam("userId",  uid);
		// Asks for a single record in descending order. Unlike queryRecordsByTime, it sets no
		// _orderby.
		query.addParam("_length", 1);
		query.addParam("_order", "-1");
		try{
			result = ksData.index(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}
	

	//删除当前用户的设备
	public static String deleteDevice(String deviceNo,int uid){
		KsUserdevice userDevices;

		// Starts as an empty string rather than null, so a thrown exception returns "" to the
		// caller.
		String result = "";
		userDevices = new KsUserdevice();
		try{
			result = userDevices.delete(deviceNo);
		}catch(Exception e){
			e.printStackTrace();
		}	
		return result;
	}
	
	//查询用户的全部设备
	public static String queryUserDevices(int uid){
		KsUserdevice userDevices;
		QueryBuilder query;
		String result = "";

		userDevices = new KsUserdevice();
		query = new QueryBuilder();
		query.addParam("userId", String.valueOf(uid));
		
		try{
			result = userDevices.index(query);
		}catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	public static List<CreatableRecord> listRecords(int uid,
			String from,
			String to
			){
			return new ArrayList<CreatableRecord>();
		}

	public static JSONObject getLatestUpgrade() {
		JSONObject result = null;
		QueryBuilder query = new QueryBuilder();
		query.addParam("apkName", "LeseeSport");
		query.addParam("_order", "-1");
		// Filters by APK name, sorts by time descending and limits the result to one row, so only
		// the newest upgrade entry is requested.
		query.addParam("_length", 1);
		query.addParam("_orderby", "time");
		KsUpgrade upgrade = new KsUpgrade();

		try{
			// The print calls index on its own, so the JSON parsed on the next line comes from a
			// second request.
			System.out.println(upgrade.index(query));
			JSONObject json = new JSONObject(upgrade.index(query));  
			if(json.getBoolean("success") == true){
				// Takes the first row of the result array. An empty array throws JSONException,
				// which is caught below and leaves null.
				result = json.getJSONArray("result").getJSONObject(0);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		return result;
	}

	public static List<CreatableRecord> listRecordsByRange(int uid,String from,String to){
		List<CreatableRecord> records = new ArrayList<CreatableRecord>();
		return records;
	}
	
	public static String currentTimestamp(){
		Date curDate = new Date();
	    // A new formatter per call avoids sharing SimpleDateFormat, which is not thread-safe. HH
	    // is 24-hour, so 3 pm prints as "15".
	    SimpleDateFormat sdf = new SimpleDateFormat( "yyyy-MM-dd HH:mm:ss");
		return sdf.format(curDate);
	}

}
