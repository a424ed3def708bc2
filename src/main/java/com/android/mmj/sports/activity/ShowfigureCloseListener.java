/*
 * Click listener bound to the figure activity given at construction; any click on its view
 * finishes that activity and leaves the feed.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/**  关闭当前页面的监听器  */
class ShowfigureCloseListener implements View.OnClickListener {
	/**
	 * Closes the figure page on click.
	 */
	final ShowfigureActivity activity;
	
	ShowfigureCloseListener(ShowfigureActivity showfigureActivity) {
		activity = showfigureActivity;
	}

	@Override
	public void onClick(View view) {
		activity.finish();
		
	}

}
