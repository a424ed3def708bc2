/*
 * Moves the figure screen's ViewPager to the page index carried in the message's what value, so
 * any thread can post a page switch.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

class PageSwitchHandler extends Handler {
	final ShowfigureActivity activity;
	PageSwitchHandler(ShowfigureActivity showfigureActivity) {
		super();
		this.activity = showfigureActivity;
	}
	@Override
	public void handleMessage(Message msg) {
		activity.viewPager.setCurrentItem(msg.what);
		super.handleMessage(msg);
	}
}
