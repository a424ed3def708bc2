package com.android.mmj.sports.activity;

import android.content.DialogInterface;

/*
 * 取消，什么也不执行
 */
class CancelDialogListener22 implements DialogInterface.OnClickListener {
	final DeletePhotoClickListener2 owner;

	CancelDialogListener22(DeletePhotoClickListener2 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel also runs any on-cancel listener, unlike dismiss.
		dialog.cancel();
	}
}
