package com.android.mmj.sports.activity;

class EmptyUiRunnable implements Runnable {

	final ImproveInfo1LoginCallback callback;
	
	EmptyUiRunnable(ImproveInfo1LoginCallback loginCallback) {
		callback = loginCallback;
	}

	@Override
	public void run() {
	}

}
