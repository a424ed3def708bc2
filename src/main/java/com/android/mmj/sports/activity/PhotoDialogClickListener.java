/*
 * The owner tells the two answers apart by request code.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** 头像来源: item 1 picks from the gallery (request 2), any other takes a photo into the avatar file (request 1). */
class PhotoDialogClickListener implements DialogInterface.OnClickListener {
	final ImproveInfo1 owner;

	PhotoDialogClickListener(ImproveInfo1 owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			Intent intent = new Intent(Intent.ACTION_PICK);
			intent.setType("image/*");
			owner.startActivityForResult(intent, 2);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// EXTRA_OUTPUT makes the camera write the full photo into owner.avatarFile, so the
			// answer for request 1 is read from that file.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(owner.avatarFile));
			owner.startActivityForResult(intent, 1);
		}
	}
}
