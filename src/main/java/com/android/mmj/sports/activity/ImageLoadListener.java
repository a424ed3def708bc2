/*
 * Image-loading callbacks for one pager page. The progress bar shows when a load starts and hides
 * when the load completes or fails. A failure also shows a short toast in the pager activity that
 * names the kind of error.
 */
package com.android.mmj.sports.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadListener extends SimpleImageLoadingListener {

	final ImagePagerActivity.PagerImageLoader owner;
	private final ProgressBar progressBar;
	
	ImageLoadListener(ImagePagerActivity.PagerImageLoader pagerAdapter,
			ProgressBar progressBar) {
		owner = pagerAdapter;
		this.progressBar = progressBar;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
		progressBar.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadingFailed(String imageUri, View view,
			final FailReason failReason) {
		String message = null;
			// The toast text depends only on the failure type, not on the image URI or the
			// underlying cause.
			switch (failReason.getType()) {
			case IO_ERROR:
				message = "Input/Output error";
				break;
			case DECODING_ERROR:
				message = "Image can't be decoded";
				break;
			case NETWORK_DENIED:
				message = "Downloads are denied";
				break;
			case OUT_OF_MEMORY:
				message = "Out Of Memory error";
				break;
			case UNKNOWN:
				message = "Unknown error";
				break;
		}
		Toast.makeText(owner.activity, message, Toast.LENGTH_SHORT).show();

		// The bar is hidden on both the failure and the success path, so it never stays up once
		// loading has ended.
		progressBar.setVisibility(View.GONE);
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		progressBar.setVisibility(View.GONE);
	}

}
