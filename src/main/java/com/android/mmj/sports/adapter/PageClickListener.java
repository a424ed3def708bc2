/*
 * Created for each page by ShowPagerAdapter.instantiateItem; it keeps the page's index and passes
 * it to the adapter's OnPageClickListener on click.
 */
package com.android.mmj.sports.adapter;

import android.view.View;

/** Hands a page click to the pager adapter's listener with the page's position. */
class PageClickListener implements View.OnClickListener {
	final ShowPagerAdapter adapter;
	final int position;

	PageClickListener(ShowPagerAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		adapter.listener.onPageClick(position);
	}
}
