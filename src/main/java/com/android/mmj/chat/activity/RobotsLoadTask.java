/*
 * Background runnable that fetches the robot contact list from the chat server and hands it to the
 * value callback it was given.
 */
package com.android.mmj.chat.activity;

import com.easemob.EMValueCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContact;
import com.easemob.exceptions.EaseMobException;

import java.util.List;

class RobotsLoadTask implements Runnable {
	final RobotsActivity activity;
	private final EMValueCallBack callback;
	
	RobotsLoadTask(RobotsActivity activity, EMValueCallBack callback) {
		this.activity = activity;
		this.callback = callback;
	}
	
	@Override
	public void run() {
		try{
			List<EMContact> robots = EMChatManager.getInstance().getRobotsFromServer();
			callback.onSuccess(robots);
		}catch(EaseMobException e){
			e.printStackTrace();
			// Failures are logged and reach the callback as the exception's error code and text,
			// so the caller is told through onError instead of onSuccess.
			callback.onError(e.getErrorCode(), e.toString());
		}
	}
}
