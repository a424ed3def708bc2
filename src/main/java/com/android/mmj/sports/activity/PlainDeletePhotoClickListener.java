/*
 * Click handler set on one thumbnail. It asks for confirmation in a dialog built on
 * activity.appContext, the themed wrapper. It passes the same ImageView to
 * PlainDeletePhotoConfirmListener, so OK removes exactly that photo.
 */
package com.android.mmj.sports.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;

import com.android.mmj.sports.R;

class PlainDeletePhotoClickListener implements View.OnClickListener {
	private final ImageView image;
	final SendDongtaiActivity activity;

	PlainDeletePhotoClickListener(SendDongtaiActivity activity,
			ImageView photoImage) {
		this.activity =activity;
		this.image = photoImage;
	}

	@Override
	public void onClick(View v) {
		AlertDialog.Builder dialog = new AlertDialog.Builder(activity.appContext);
		// Not cancelable, so only OK or Cancel close the dialog.
		dialog.setCancelable(false);
		dialog.setMessage("确定要删除该图片？");
		// Unlike the other delete dialog, confirming here never re-shows the add button.
		dialog.setPositiveButton(R.string.ok,
				new PlainDeletePhotoConfirmListener(this, image));
		dialog.setNegativeButton(R.string.cancel, new PlainDeletePhotoCancelListener(this));
		dialog.show();
	}
}
