/*
 * Uploads the user's avatar in the background. It reads the image ImageLoader holds in its disk
 * cache for the user's avatar path, decodes it, and posts it with the stored account credentials
 * as headers. On a Success reply it clears ImageLoader's memory cache and passes ResultData to
 * AvatarApplyTask on the UI thread. Any failure is only printed.
 */
package com.android.mmj.sports.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.android.mmj.util.AppUtils;
import com.android.mmj.util.HttpHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

class AvatarUploadThread extends Thread {
	final MyAccountInfo info;

	AvatarUploadThread(MyAccountInfo myAccountInfo) {
		this.info = myAccountInfo;
	}

	@Override
	public void run() {
		try {
			// The avatar must already be in the disk cache: a null file or a missing file makes
			// this constructor throw, and the whole upload is skipped.
			FileInputStream cached = new FileInputStream(ImageLoader.getInstance().getDiskCache()
					.get(HttpHelper.getAvatarPath(info.prefs.getInt("uid", 0), info)));
			Bitmap avatar = BitmapFactory.decodeStream(cached);
			cached.close();

			Map<String, String> headers = new HashMap<String, String>();
			headers.put("zenlabex_secret", "YOUR_API_SECRET");
			headers.put("zenlabex_name", info.prefs.getString("mobile", ""));
			// The stored password is sent as its md5 hash, matching the other credential headers
			// built the same way in this package.
			headers.put("zenlabex_pwd", AppUtils.md5(info.prefs.getString("pwd", "")));
			headers.put("zenlabex_source", "2");

			JSONObject json = null;
			String reply = HttpHelper.uploadBitmap("https://idapi.vendor.example/Login/MYSQL_Modify", avatar, headers);
			if (reply != null) {
				json = new JSONObject(reply);
				// getBoolean throws if Success is absent, and that lands in the catch below.
				Boolean success = json.getBoolean("Success");
				if (success) {
					// Cleared before the UI update so ImageLoader does not reuse the in-memory
					// bitmap cached for the same avatar path.
					ImageLoader.getInstance().clearMemoryCache();
					json = json.getJSONObject("ResultData");
					info.runOnUiThread(new AvatarApplyTask(this, json));
				}
			} else {
				
				System.out.println("error");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}
}
