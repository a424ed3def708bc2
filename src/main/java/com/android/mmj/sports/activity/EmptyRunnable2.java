package com.android.mmj.sports.activity;

class EmptyRunnable2 implements Runnable {
	final AccountCreatedTask task;

	EmptyRunnable2(AccountCreatedTask task) {
		this.task = task;
	}

	@Override
	public void run() {
	}
}
