/*
 * Binds a scanned device id to the current user on a worker thread. It calls
 * DeviceApi.addUserDevice with the uid from the activity's preferences (0 if absent) and "1". Only
 * on true does it commit the BINDTREADMILL and DEVICE flags, record the device through
 * SportDataDao and finish the activity. A false result or any exception posts BindFailureRunnable
 * to the UI thread.
 */
package com.android.mmj.Zxing.QRcode;

import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.sports.db.SportDataDao;

 /**
  * Runs off the UI thread. Nothing is stored unless DeviceApi.bind returns true.
  * A failed bind shows a toast.
  */
 class BindRunnable implements Runnable {
		final DeviceBindScanActivity activity;
		 private final String deviceId;
		 
		 BindRunnable(DeviceBindScanActivity activity, String deviceId)
		 {
			this.activity = activity;
		 	this.deviceId = deviceId;
		 }
		@Override
		public void run() {
			try {
				if(DeviceApi.addUserDevice(deviceId,activity.preferences.getInt("uid", 0), "1")){
					activity.preferences.edit().putBoolean("BINDTREADMILL", true).commit();
					activity.preferences.edit().putBoolean("DEVICE", true).commit();
					
					// The row is written only after both flags are committed. It stores the same
					// uid, the id, 1, "1" and DeviceApi.currentTimestamp().
					new SportDataDao(activity.preferences.getInt("uid", 0),activity.context).insertDevice(activity.preferences.getInt("uid", 0),deviceId, 1, "1", DeviceApi.currentTimestamp());
					
					activity.finish();
				}
				else
					activity.runOnUiThread(new BindFailureRunnable(activity));
			}
			catch(Exception e){
				activity.runOnUiThread(new BindFailureRunnable(activity));
			}
		}
	 }
