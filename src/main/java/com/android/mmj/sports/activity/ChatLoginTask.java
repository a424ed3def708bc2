/*
 * Picks the splash screen's next step from the chat session state. A logged-in user has
 * conversations loaded and contact sync started, and a failure there opens the home tabs instead.
 * Without a session it waits two seconds, then opens log-in and finishes the splash.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;

import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EaseMobException;

class ChatLoginTask implements Runnable{
	final SplashActivity activity;
	ChatLoginTask(SplashActivity splashActivity) {
		this.activity = splashActivity;
	}
	@Override
	public void run() {
		if (ChatHelper.getInstance().isLoggedIn()) {
			
           try {
			   EMChatManager.getInstance().loadAllConversations();
        	   activity.syncContacts();
		} catch (EaseMobException e) {
			e.printStackTrace();
			activity.startActivity(new Intent(activity, HomeTabActivity.class));
        	activity.finish();
		}
    
		} else {
		
			try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
			}
		
			activity.startActivity(new Intent(activity,LoginActivity.class));
			activity.finish();
		}
		
	}
}
