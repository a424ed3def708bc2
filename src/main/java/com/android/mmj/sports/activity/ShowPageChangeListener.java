/*
 * Page change listener for the banner pager; each newly selected page index goes to the activity,
 * which shifts the tab underline by that many underline widths.
 */
package com.android.mmj.sports.activity;

import android.support.v4.view.ViewPager;

/** A swiped banner page moves the tab underline too. */
class ShowPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ShowfigureActivity activity;

	ShowPageChangeListener(ShowfigureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.setTabLineByPage(position);
	}
}
