package com.android.mmj.sports.activity;

class ImproveInfoLoginSuccessTask implements Runnable {

	final LoginCallback callback;
	
	ImproveInfoLoginSuccessTask(LoginCallback loginCallback) {
		callback = loginCallback;
	}

	@Override
	public void run() {
	}

}
