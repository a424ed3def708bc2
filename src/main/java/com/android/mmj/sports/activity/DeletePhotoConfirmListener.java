/*
 * Removes a confirmed photo from the send screen, keeping the view list, path list and container
 * in step, and shows the add button again while fewer than seven paths remain.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;

/*
 * 确定删除照片
 */
class DeletePhotoConfirmListener implements DialogInterface.OnClickListener {
	private final ImageView image;
	final DeletePhotoClickListener owner;

	DeletePhotoConfirmListener(DeletePhotoClickListener owner,
			ImageView photoImage) {
		this.owner = owner;
		this.image = photoImage;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		owner.activity.imageViews.remove(image);

		// The path index is the image's position in the container, so it must be read before
		// removeView below; after removal the lookup would give -1.
		owner.activity.imagePaths.remove(owner.activity.imageContainer.indexOfChild(image));
		owner.activity.imageContainer.removeView(image);
		image.setVisibility(View.GONE);
		if(owner.activity.imagePaths.size()<7){
			owner.activity.addImageButton.setVisibility(View.VISIBLE);
		}
	}
}
