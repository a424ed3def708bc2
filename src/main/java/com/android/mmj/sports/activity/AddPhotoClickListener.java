/*
 * Each click builds a new list dialog of the pic_from items on the activity's appContext. The
 * chosen index is handed to a PhotoSourceDialogListener for the same SendDongtaiActivity.
 */
package com.android.mmj.sports.activity;

import android.app.AlertDialog;
import android.view.View;

import com.android.mmj.sports.R;

/** Asks where the next photo comes from: the camera or the gallery. */
class AddPhotoClickListener implements View.OnClickListener {
	final SendDongtaiActivity activity;

	AddPhotoClickListener(SendDongtaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		new AlertDialog.Builder(activity.appContext)
				.setItems(activity.getResources().getTextArray(R.array.pic_from), new PhotoSourceDialogListener(activity))
				.show();
	}
}
