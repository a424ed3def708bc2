/*
 * A Runnable whose run does nothing; it holds only the AccountCreatedTask it was given.
 */
package com.android.mmj.sports.activity;

class AccountCreatedNoopRunnable implements Runnable {
	final AccountCreatedTask task;

	AccountCreatedNoopRunnable(AccountCreatedTask task) {
		this.task = task;
	}

	@Override
	public void run() {
	}
}
