/*
 * Click handler that closes the user-details screen by finishing the activity it was built with.
 */
package com.android.mmj.chat.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final UserDetailsActivity activity;

	BackClickListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
