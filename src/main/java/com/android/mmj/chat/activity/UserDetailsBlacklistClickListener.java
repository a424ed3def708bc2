/*
 * Popup-menu item handler on the user details screen: it hands the activity's current userId to
 * confirmBlacklist, then closes popupWindow in the same tap.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Starts the blacklist confirm for this user, then closes the popup.
 */
class UserDetailsBlacklistClickListener implements View.OnClickListener {
	final UserDetailsActivity activity;
	
	UserDetailsBlacklistClickListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmBlacklist(activity.userId);
		activity.popupWindow.dismiss();
	}
}
