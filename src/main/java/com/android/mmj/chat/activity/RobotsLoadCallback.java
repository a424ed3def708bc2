/*
 * Receives the robot list result from the SDK call made by RobotsLoadTask and passes it to the UI
 * thread as a Runnable: RobotsShowTask with the list on success, or RobotsLoadFailedTask on error,
 * where the code and message go unused.
 */
package com.android.mmj.chat.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMContact;

import java.util.List;

/**
 * Results come from the thread running RobotsLoadTask, so all view work is posted to the UI
 * thread.
 */
class RobotsLoadCallback implements EMValueCallBack {
	final RobotsActivity activity;

    RobotsLoadCallback(RobotsActivity activity) {
    	this.activity = activity;
    }
    
    @SuppressWarnings("unchecked")
	@Override
    public void onSuccess(Object value) {
		// The value must be a List of EMContact; anything else fails later with a cast error on
		// the UI thread.
		showRobots((List<EMContact>)value);
    }

	public void showRobots(final List<EMContact> robots){
		activity.runOnUiThread(new RobotsShowTask(this, robots));
	}
	
    @Override
    public void onError(int code, String message) {
		activity.runOnUiThread(new RobotsLoadFailedTask(this));
    }
	
}
