/*
 * Cancel-button handler for the delete confirm dialog; it keeps the activity but reads nothing
 * from it, and acts only on the dialog it is handed.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

import java.lang.reflect.Field;

/**
 * Sets the private mShowing field of the dialog's superclass to true by reflection.
 */
class UserDetailsDeleteCancelListener implements DialogInterface.OnClickListener {
	final UserDetailsActivity activity;
	
	UserDetailsDeleteCancelListener(UserDetailsActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
		try {
			// The field is looked up on the dialog's superclass; a missing field or denied access
			// is caught and only printed.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
