/*
 * Given to the decoder as its point callback, so it is called on the decode thread; it only queues
 * each point in the view, whose list is locked and drained on the next onDraw.
 */
package com.android.mmj.Zxing.decoding;

import com.android.mmj.Zxing.view.ViewfinderView;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * Shows the points the decoder finds on the viewfinder.
 */
final class ViewfinderResultPointCallback implements ResultPointCallback {
	final ViewfinderView viewfinderView;

	ViewfinderResultPointCallback(ViewfinderView viewfinderView) {
		this.viewfinderView = viewfinderView;
	}

	@Override
	public void foundPossibleResultPoint(ResultPoint point) {
		viewfinderView.addPossibleResultPoint(point);
	}
}
