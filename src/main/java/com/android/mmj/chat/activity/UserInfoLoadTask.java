/*
 * Background runnable that posts a request for the activity's user id and, when the reply reports
 * success, passes its result data to UserInfoApplyTask on the UI thread.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.util.HttpHelper;

import org.json.JSONObject;

class UserInfoLoadTask implements Runnable {
	final UserDetailsActivity activity;
	
	UserInfoLoadTask(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
    @Override
    public void run() {
        try{
        	String url = "https://auth.app.example/Login/MYSQL_Login_Id?uid=" + activity.userId;
        	String result = HttpHelper.postWithHeaders(url, HttpHelper.buildLoginParams(activity));
        	if (result != null) {
        		JSONObject data = new JSONObject(result);
        		Boolean success = data.getBoolean("Success");
                // ResultData is read before the flag is checked, so a reply without it throws and
                // is only logged, whatever Success says.
                JSONObject resultData = data.getJSONObject("ResultData");
            	if (success) {
            		activity.runOnUiThread(new UserInfoApplyTask(this, resultData));
                } 
        	}
        }catch(Exception e){
        	e.printStackTrace();
        }
    }
	
}
