/*
 * Click listener that only dismisses the dialog it was built with. The stored MyAccount is never
 * read here.
 */
package com.android.mmj.sports.activity;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final MyAccount account;
	private final Dialog dialog;

	DismissDialogListener(MyAccount account, Dialog dialog) {
		this.account = account;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}

}
