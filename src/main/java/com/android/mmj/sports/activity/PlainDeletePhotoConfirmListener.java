/*
 * Removes one thumbnail from all three places SendDongtaiActivity keeps it: imageViews, imagePaths
 * and imageContainer. It depends on imagePaths staying in the same order as the container's
 * children, which addPhotos keeps by adding to both together.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

/*
 * 确定删除照片
 */
class PlainDeletePhotoConfirmListener implements DialogInterface.OnClickListener {
	private final ImageView image;
	final PlainDeletePhotoClickListener owner;

	PlainDeletePhotoConfirmListener(PlainDeletePhotoClickListener owner,
			ImageView photoImage) {
		this.owner = owner;
		this.image = photoImage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.imageViews.remove(image);

		// Read the child index before removeView so it still matches the image's path.
		owner.activity.imagePaths.remove(owner.activity.imageContainer.indexOfChild(image));
		owner.activity.imageContainer.removeView(image);
		image.setVisibility(View.GONE);
	}
}
