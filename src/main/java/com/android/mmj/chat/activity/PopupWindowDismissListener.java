/*
 * When the popup closes, resets the user-details window alpha to 1.0, fully opaque.
 */
package com.android.mmj.chat.activity;

import android.view.WindowManager;
import android.widget.PopupWindow;

class PopupWindowDismissListener implements PopupWindow.OnDismissListener {
	final UserDetailsActivity activity;

	PopupWindowDismissListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDismiss() {
		WindowManager.LayoutParams params = activity.getWindow().getAttributes();
		params.alpha = 1.0f;
		// Changing the attribute object has no effect until it is set back on the window.
		activity.getWindow().setAttributes(params);
	}
}
