package com.android.mmj.sports.activity;

class ImproveInfoLoginSuccessTask implements Runnable {

	final ImproveInfo1LoginCallback callback;
	
	ImproveInfoLoginSuccessTask(ImproveInfo1LoginCallback loginCallback) {
		callback = loginCallback;
	}

	@Override
	public void run() {
	}

}
