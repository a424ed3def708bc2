/*
 * Delete item of the user details popup menu: confirmDelete runs first, then popupWindow is
 * dismissed in the same tap.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Runs confirmDelete, then closes the popup.
 */
class UserDetailsDeleteClickListener implements View.OnClickListener {
	final UserDetailsActivity activity;
	
	UserDetailsDeleteClickListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		activity.confirmDelete();
		activity.popupWindow.dismiss();
	}
}
