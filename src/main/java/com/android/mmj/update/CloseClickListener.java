/*
 * Click listener that finishes the given UpdateActivity; used as the action bar's close action.
 */
package com.android.mmj.update;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
	
	final UpdateActivity activity;

	CloseClickListener(UpdateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
