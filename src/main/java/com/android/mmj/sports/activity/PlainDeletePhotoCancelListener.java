/*
 * Cancel button of the delete confirmation from PlainDeletePhotoClickListener. It closes the
 * dialog and leaves the thumbnail, its path and the lists untouched.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

/*
 * 取消，什么也不执行
 */
class PlainDeletePhotoCancelListener implements DialogInterface.OnClickListener {
	final PlainDeletePhotoClickListener owner;

	PlainDeletePhotoCancelListener(PlainDeletePhotoClickListener owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// cancel also runs any on-cancel listener, unlike dismiss.
		dialog.cancel();
	}
}
