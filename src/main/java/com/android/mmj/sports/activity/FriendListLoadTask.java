/*
 * Hands an empty contact map to the login screen's handler as code 6. LoginResultHandler then adds
 * the fixed entries and saves the contacts.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.domain.User;

import java.util.HashMap;
import java.util.Map;

class FriendListLoadTask implements Runnable {
	final LoginMainActivity activity;

	FriendListLoadTask(LoginMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		Map<String, User> userlist = new HashMap<String, User>();

		try {
			// Code 6 casts obj to a map and puts entries into it, so the map sent must be mutable.
			activity.handler.obtainMessage(6, userlist).sendToTarget();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
