/*
 * Each swipe calls activity.showPage with the new position, so what showPage displays follows the
 * pager.
 */
package com.android.mmj.sports.activity;

import android.support.v4.view.ViewPager;

/** Shows the pick state and place of the page swiped to. */
class PagerPageChangeListener extends ViewPager.SimpleOnPageChangeListener {
	final ImagePagerActivity activity;

	PagerPageChangeListener(ImagePagerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		activity.showPage(position);
	}
}
