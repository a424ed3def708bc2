/*
 * Runs on the UI thread after a chat login succeeds, and does nothing.
 */
package com.android.mmj.sports.activity;

class ImproveInfo1LoginSuccessNoopTask implements Runnable {

	final ImproveInfo1LoginCallback callback;
	
	ImproveInfo1LoginSuccessNoopTask(ImproveInfo1LoginCallback loginCallback) {
		callback = loginCallback;
	}

	@Override
	public void run() {
	}

}
