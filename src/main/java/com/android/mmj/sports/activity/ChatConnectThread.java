/*
 * Thread that calls ChatHelper's onConnected, which keeps that work off the listener's calling
 * thread.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.sdk.helper.ChatHelper;

class ChatConnectThread extends Thread {

	final HomeTabActivity.ConnectionListener owner;
	
	ChatConnectThread(HomeTabActivity.ConnectionListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		ChatHelper.getInstance().onConnected();
	}

}
