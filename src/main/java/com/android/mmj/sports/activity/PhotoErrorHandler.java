/*
 * Shows the photo-required toast on the send screen for message 0 and ignores every other code.
 * Other threads can report this error by posting to the handler.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.android.mmj.sports.R;

class PhotoErrorHandler extends Handler {
	final SendDongtaiActivity activity;

	PhotoErrorHandler(SendDongtaiActivity sendDongtaiActivity) {
		super();
		this.activity = sendDongtaiActivity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			Toast.makeText(activity,
					activity.getString(R.string.photo_not_null), Toast.LENGTH_SHORT).show();
			break;

		default:
			break;
		}
	}
}
