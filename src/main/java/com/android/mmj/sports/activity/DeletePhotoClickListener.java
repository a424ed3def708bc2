/*
 * Asks whether to remove one picked photo from the post being written. Confirming hands the same
 * ImageView to DeletePhotoConfirmListener, and cancelling goes to DeletePhotoCancelListener.
 */
package com.android.mmj.sports.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.android.mmj.sports.R;

class DeletePhotoClickListener implements View.OnClickListener {
	private final ImageView image;
	final SendDongtaiActivity activity;

	DeletePhotoClickListener(SendDongtaiActivity activity,
			ImageView photoImage) {
		this.activity =activity;
		this.image = photoImage;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity.appContext);
		// Not cancellable, so only one of the two buttons closes the dialog.
		dialog.setCancelable(false);
		dialog.setMessage("确定要删除该图片？");
		dialog.setPositiveButton(R.string.ok,
				new DeletePhotoConfirmListener(this, image));
		dialog.setNegativeButton(R.string.cancel, new DeletePhotoCancelListener(this));
		dialog.show();
	}
}
