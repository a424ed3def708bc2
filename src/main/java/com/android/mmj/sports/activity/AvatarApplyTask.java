/*
 * Runs on the UI thread once an avatar upload succeeds. It redisplays the header image from the
 * avatar path, then saves the returned image path, prefixed with the server host, to userDao and
 * to preferences. Last, it posts code 1 to the screen's handler.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.util.HttpHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class AvatarApplyTask implements Runnable {
	private final JSONObject result;
	final AvatarUploadThread task;

	AvatarApplyTask(AvatarUploadThread task,JSONObject result) {
		this.task = task;
		this.result = result;
	}

	@Override
	public void run() {
		ImageLoader.getInstance().displayImage(
				HttpHelper.getAvatarPath(task.info.prefs.getInt("uid", 0), task.info),
				task.info.headImage, LeSeeApplication.getImageOptions());
		try {
			// A missing User_Img key throws here, which skips the preference write and the handler
			// message.
			task.info.userDao.setImageUrl("https://idapi.vendor.example" + result.getString("User_Img"));
			task.info.prefs.edit().putString("image_url", "https://idapi.vendor.example" + result.getString("User_Img")).commit();
			// Code 1 makes AccountInfoHandler rebuild its PhotoHelper and avatar file.
			task.info.handler.obtainMessage(1).sendToTarget();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
