/*
 * Posted by RobotsLoadCallback.onError. It stops both the pull-to-refresh spinner and the
 * first-load view, since either one may be showing.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * On failure only the indicators are stopped; the current list stays unchanged.
 */
class RobotsLoadFailedTask implements Runnable {
	final RobotsLoadCallback callback;

	RobotsLoadFailedTask(RobotsLoadCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		callback.activity.refreshLayout.setRefreshing(false);
		callback.activity.loadingView.setVisibility(View.GONE);
	}
}
