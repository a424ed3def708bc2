/*
 * Negative button of HomeTabActivity's exit prompt: cancelling the dialog leaves the app running
 * and the home screen as it was.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class ExitCancelListener implements android.content.DialogInterface.OnClickListener {

	final HomeTabActivity activity;
	
	ExitCancelListener(HomeTabActivity homeTabActivity) {
		activity = homeTabActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.cancel();
	}

}
