/*
 * Closes the big-image screen when the photo itself is tapped; the tap coordinates are ignored, so
 * a tap anywhere on the image finishes it.
 */
package com.android.mmj.chat.activity;

import android.view.View;

import com.android.mmj.chat.widget.photoview.PhotoViewAttacher;

/**
 * 单击finish事件
 */
class PhotoTapFinishListener implements PhotoViewAttacher.OnPhotoTapListener {
	final ShowBigImageActivity activity;
	
    PhotoTapFinishListener(ShowBigImageActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onPhotoTap(View view, float x, float y) {
		activity.finish();
	}
}
