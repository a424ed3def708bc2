/*
 * Click handler that finishes ChangePwdActivity, closing the change-password screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class ChangePwdBackListener implements View.OnClickListener {

	final ChangePwdActivity activity;
	
	ChangePwdBackListener(ChangePwdActivity changePwdActivity) {
		activity = changePwdActivity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
