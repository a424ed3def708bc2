/*
 * Fills the user-details views from a user-info JSON object: nickname, province joined directly
 * with city, a sex icon and the avatar image.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoApplyTask implements Runnable {
	final UserInfoLoadTask task;
	private final JSONObject userInfo;
	
	UserInfoApplyTask(UserInfoLoadTask task, JSONObject userInfo) {
		this.task = task;
		this.userInfo = userInfo;
	}
	
    @Override
    public void run() {
    	try {
			task.activity.nicknameView.setText(userInfo.getString("User_Nick"));
			String area = userInfo.getString("User_Province") + userInfo.getString("User_City");
			task.activity.areaView.setText(area);
			String sex = userInfo.getString("User_Sex");
			// An empty sex value leaves the icon unchanged; "0" shows the female icon and any
			// other value the male icon.
			if (sex != null && sex.length() > 0) {
				if (sex.equals("0")) {
					task.activity.sexImage.setImageResource(R.drawable.female);
				} else {
					task.activity.sexImage.setImageResource(R.drawable.male);
				}
			}
			// The avatar path is appended to the server host to form the image URL, then loaded
			// with the application's shared display options.
			String url = "https://auth.app.example" + userInfo.getString("User_Img");
			ImageLoader.getInstance().displayImage(url, task.activity.avatar, LeSeeApplication.getImageOptions());
		} catch (JSONException e) {
			e.printStackTrace();
		}
    }
	
}
