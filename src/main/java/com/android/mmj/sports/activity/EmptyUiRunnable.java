package com.android.mmj.sports.activity;

class EmptyUiRunnable implements Runnable {

	final LoginCallback callback;
	
	EmptyUiRunnable(LoginCallback loginCallback) {
		callback = loginCallback;
	}

	@Override
	public void run() {
	}

}
