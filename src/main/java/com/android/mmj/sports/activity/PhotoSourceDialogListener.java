/*
 * Handles the photo source dialog on the send screen. Choice 1 opens the in-app gallery picker.
 * Any other choice starts the camera, writing to a fresh timestamp-named JPEG under the temp
 * folder. Each path returns with its own request code.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

/*
 * 从图库选择图片或拍照
 */
class PhotoSourceDialogListener implements DialogInterface.OnClickListener {
	final SendDongtaiActivity activity;

	PhotoSourceDialogListener(SendDongtaiActivity sendDongtaiActivity) {
		this.activity = sendDongtaiActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (which == 1) {
			// 从图库选择图片
			Intent intent = new Intent(activity, ImageFolderActivity.class);
			activity.startActivityForResult(intent,
					SendDongtaiActivity.requestPickImages);
		} else {
			// 拍照取图

			// 准备存放图片的文件
			activity.cameraFile = activity.photoHelper.createFile(
					"/mamaji/temp/",
					System.currentTimeMillis() + ".jpg");
			// The camera writes the picture to cameraFile, which is kept on the activity, instead
			// of returning it in the result.
			Intent imageCaptureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// 将拍照获取到的图片存放到该文件中
			imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(activity.cameraFile));
			activity.startActivityForResult(imageCaptureIntent,
					SendDongtaiActivity.requestCamera);
		}
	}
}
