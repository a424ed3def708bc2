/*
 * Connects a ShowPagerAdapter's page clicks to ShowfigureActivity. The position is the adapter's
 * page index, turned into text by string concatenation.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.adapter.ShowPagerAdapter;

class BannerClickListener implements ShowPagerAdapter.OnPageClickListener {
	final ShowfigureActivity activity;

	BannerClickListener(ShowfigureActivity showfigureActivity) {
		this.activity = showfigureActivity;
	}

	@Override
	public void onPageClick(int pos) {
		// Shows the clicked page position as a toast.
		Toast.makeText(activity.context, pos+"", Toast.LENGTH_LONG).show();
		
	}
}
