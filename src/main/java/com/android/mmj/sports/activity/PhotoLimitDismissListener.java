/*
 * OK button of the seven-photo limit alert shown by SendDongtaiActivity.addPhotos. It only closes
 * the alert, and photos past the limit stay dropped.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

/*
 * 关闭AlertDialog
 */
class PhotoLimitDismissListener implements DialogInterface.OnClickListener {
	/**
	 * Dismisses without calling cancel, so no on-cancel listener runs.
	 */
	final SendDongtaiActivity activity;
	PhotoLimitDismissListener(SendDongtaiActivity sendDongtaiActivity) {
		this.activity = sendDongtaiActivity;
	} 
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
