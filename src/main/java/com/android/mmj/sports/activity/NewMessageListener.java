/*
 * Each received message posts a HomeTabRefreshTask to the UI thread, so the refresh touches views
 * there whatever thread delivers the callback.
 */
package com.android.mmj.sports.activity;

import com.easemob.chat.EMMessage;
import com.easemob.chat.EMMessageListener;

/** A message reaching the chat user refreshes the home badge and conversation list. */
class NewMessageListener implements EMMessageListener {
	final HomeTabActivity activity;

	NewMessageListener(HomeTabActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMessageReceived(EMMessage message) {
		activity.runOnUiThread(new HomeTabRefreshTask(activity));
	}
}
