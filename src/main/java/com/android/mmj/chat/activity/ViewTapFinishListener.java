/*
 * Finishes the big-image activity on any view tap the attacher reports, pairing with the photo-tap
 * listener; the coordinates are ignored.
 */
package com.android.mmj.chat.activity;

import android.view.View;

import com.android.mmj.chat.widget.photoview.PhotoViewAttacher;

/**
 * singleClick finish
 */
class ViewTapFinishListener implements PhotoViewAttacher.OnViewTapListener {
	final ShowBigImageActivity activity;
    
    ViewTapFinishListener(ShowBigImageActivity activity) {
    	this.activity = activity;
    }
    
	@Override
	public void onViewTap(View view, float x, float y) {
		activity.finish();
	}
}
