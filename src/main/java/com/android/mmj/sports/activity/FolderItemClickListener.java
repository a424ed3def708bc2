/*
 * Opens the tapped album from ImageFolderActivity in ImageGalleryActivity, passing that album's
 * image paths and the activity's flag.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

	final ImageFolderActivity activity;
	
	FolderItemClickListener(ImageFolderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// 根据所点击的相册号，跳转到另一个activity 并将该相册内的图片全部显示
		Intent intent = new Intent(activity, ImageGalleryActivity.class);
		intent.putStringArrayListExtra("data",
				activity.albums.get(position).imagePaths);
		intent.putExtra("flag", activity.flag);
		// Request code 1 routes the gallery's result back to ImageFolderActivity.
		activity.startActivityForResult(intent, 1);
	}

}
