/*
 * Runs on the UI thread after AcceptInvitationTask's accept call throws: it dismisses the home
 * activity's progress dialog if one is up, then shows a long toast of the user id followed by the
 * exception message.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

class AcceptFailedToast implements Runnable {

	private final String userId;
	private final Exception error;
	final AcceptInvitationTask task;
	
	AcceptFailedToast(AcceptInvitationTask task, String userId,
			Exception error) {
		this.task = task;
		this.userId = userId;
		this.error = error;
	}

	@Override
	public void run() {
		// The null check covers a dialog that was never created.
		if(task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
			task.activity.progressDialog.dismiss();
		}
		Toast.makeText(HomeTabActivity.appContext, userId + error.getMessage(),Toast.LENGTH_LONG).show();
	}

}
