package com.android.mmj.sports.activity;

import com.android.mmj.chat.sdk.helper.ChatHelper;

class ChatConnectThread extends Thread {

	final HomeTabActivity.ConnectionListener owner;
	
	ChatConnectThread(HomeTabActivity.ConnectionListener connListener) {
		owner = connListener;
	}

	@Override
	public void run() {
		ChatHelper.getInstance().onConnected();
	}

}
