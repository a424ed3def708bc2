/*
 * Click handler that asks the user-details activity to show its popup menu, passing along the
 * clicked view.
 */
package com.android.mmj.chat.activity;

import android.view.View;

class ProfileMenuClickListener implements View.OnClickListener {
	final UserDetailsActivity activity;
	
	ProfileMenuClickListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.showPopupMenu(v);
	}
}
