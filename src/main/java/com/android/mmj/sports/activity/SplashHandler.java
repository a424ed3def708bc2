/*
 * Routes the splash screen on the main thread by message code. 0 opens home, -1 opens the guide,
 * and 2 opens home or log-in depending on the stored access_token flag. 6 saves the user map, then
 * re-posts itself as 2. Each opening branch finishes the splash.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.android.mmj.chat.data.user.ChatUserStore;

/**  启动页面的Handler  */
class SplashHandler extends Handler {
	final SplashActivity activity;
	
	SplashHandler(SplashActivity splashActivity) {
		super();
		this.activity =splashActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			activity.startActivity(new Intent(activity, HomeTabActivity.class));
			activity.finish();
			break;

		case -1:
			activity.startActivity(new Intent(activity, GuideActivity.class));
			activity.finish();
			break;

		case 2:
		
				if(activity.preferences.getBoolean("access_token", false)){
				activity.startActivity(new Intent(activity, HomeTabActivity.class));
				activity.finish();
				}else {
					activity.startActivity(new Intent(activity, LoginActivity.class));
					activity.finish();
				}
	
		
			break;
		
			
		case 6:
			// The whole message is passed; its obj is the id-to-User map built by
			// ChatUserLoadTask.
			ChatUserStore.saveUsers(activity, msg);
        	activity.splashHandler.obtainMessage(2).sendToTarget();
			break;	

		default:
		
			break;
		}

		super.handleMessage(msg);
	}

}
