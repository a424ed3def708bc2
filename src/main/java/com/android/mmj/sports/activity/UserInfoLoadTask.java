/*
 * Completes a list of posts by fetching each poster's nickname and avatar from the account server,
 * one blocking request per array entry. Each success appends a ShowPost to the activity's items.
 * When the loop ends, message 1 goes to the refresh handler so the list redraws and the progress
 * hides.
 */
package com.android.mmj.sports.activity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.mmj.sports.model.ShowPost;
import com.android.mmj.util.HttpHelper;

class UserInfoLoadTask implements Runnable {
	private final JSONArray array;
    final UserListHandler handler;

	UserInfoLoadTask(UserListHandler userListHandler, JSONArray response) {
		handler =userListHandler;
		this.array = response;
	}
	@Override
	public void run() {
		for (int i = 0; i < array.length(); i++) {
			JSONObject post = (JSONObject) array.opt(i);
			// A failure on one entry only dismisses the progress and moves on, so the remaining
			// posts are still fetched.
			try {
				String resultJson = HttpHelper
						.postWithHeaders(
								"https://id.fitness.example"
										+ "/Login/MYSQL_Login_Id?uid="
										+ post.getInt("userId"),
								HttpHelper.buildLoginParams(
										handler.activity.context));
				if (resultJson != null) {
					JSONObject json = new JSONObject(resultJson);

					Boolean success = json.getBoolean("Success");
					
					JSONObject result = json.getJSONObject("ResultData");
					if (success) {
						// The entry's loop index fills the last three ShowPost arguments.
						handler.activity.items.add(new ShowPost(
								post.getInt("userId"), result
										.getString("User_Nick"),
								"https://id.fitness.example"
										+ result.getString("User_Img"),
								post.getString("url"), post.getString("time"), i,
								i, i));
					} 
				}
				
			} catch (JSONException e) {
				handler.activity.dismissProgress();
				
			} catch(Exception e){
				handler.activity.dismissProgress();
			}
		}
		handler.activity.refreshHandler.obtainMessage(1).sendToTarget();
	}
}
