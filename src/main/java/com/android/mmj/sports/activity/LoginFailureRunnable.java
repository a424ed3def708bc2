/*
 * When run, logs out through the application singleton, then shows a long login-failure toast.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class LoginFailureRunnable implements Runnable {

	/**
	 * Supplies the activity whose application context the toast uses; set once by the constructor.
	 */
	final ImproveInfo1LoginCallback callback;
	
	LoginFailureRunnable(ImproveInfo1LoginCallback loginCallback) {
		callback = loginCallback;
	}

	@Override
	public void run() {
		LeSeeApplication.getInstance().logout(true, null);
		Toast.makeText(
				callback.activity.getApplicationContext(),
				R.string.login_failure_failed,
				Toast.LENGTH_LONG).show();
	}

}
