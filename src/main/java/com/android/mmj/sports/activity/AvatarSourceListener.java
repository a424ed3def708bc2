/*
 * Both sources are started for a result on MyAccountInfo, so the result comes back there with
 * request code 2 for the gallery or 1 for the camera.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/** Avatar source for MyAccountInfo: item 1 picks from the gallery (request 2), any other takes a photo into the avatar file (request 1). */
class AvatarSourceListener implements DialogInterface.OnClickListener {
	final MyAccountInfo owner;

	AvatarSourceListener(MyAccountInfo owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			owner.startActivityForResult(new Intent(Intent.ACTION_PICK).setType("image/*"), 2);
		} else {
			Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			// With EXTRA_OUTPUT set, the camera writes the full photo into owner.avatarFile
			// instead of returning a thumbnail in the result, so avatarFile must already be set
			// when this runs.
			intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(owner.avatarFile));
			owner.startActivityForResult(intent, 1);
		}
	}
}
