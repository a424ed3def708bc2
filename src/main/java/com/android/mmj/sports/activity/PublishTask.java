/*
 * Runs on the thread started by SendDongtaiActivity.publish, with a copy of the paths. Photos
 * upload one at a time, and the first failure, such as a reply without result.url, skips the
 * remaining uploads and the feed add. PublishDoneRunnable is always posted, with posted false
 * unless the feed reply says success.
 */
package com.android.mmj.sports.activity;

import android.content.Context;
import android.graphics.BitmapFactory;

import com.android.mmj.sports.db.DeviceApi;
import com.android.mmj.util.HttpHelper;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Uploads each photo to the account service, then adds the post to the show-figure feed. */
class PublishTask implements Runnable {
	static final String HOST = "https://idapi.vendor.example";

	final SendDongtaiActivity activity;
	final String text;
	final List<String> paths;

	PublishTask(SendDongtaiActivity activity, String text, List<String> paths) {
		this.activity = activity;
		this.text = text;
		this.paths = paths;
	}

	@Override
	public void run() {
		boolean posted = false;
		try {
			JSONArray urls = new JSONArray();
			for (String path : paths) {
				String reply = HttpHelper.uploadBitmap(HOST + "/upload", BitmapFactory.decodeFile(path),
						HttpHelper.buildLoginParams(activity));
				// The reply's url is appended to HOST, so a url of /a.jpg is stored as HOST
				// followed by /a.jpg.
				urls.put(HOST + new JSONObject(reply).getJSONObject("result").getString("url"));
			}
			int uid = activity.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).getInt("uid", 0);
			String reply = DeviceApi.addShowfigure(uid, text, urls);
			posted = reply != null && new JSONObject(reply).getBoolean("success");
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new PublishDoneRunnable(activity, posted));
	}
}
