/*
 * Pager adapter that adds each given view to the pager itself and uses that view as the page's
 * key, so a view must have no parent when its page is created.
 */
package com.android.mmj.sports.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/** Pages of given views; a click on a page reports its position. */
public class ShowPagerAdapter extends PagerAdapter {

	public interface OnPageClickListener {
		void onPageClick(int pos);
	}

	final List<View> pages;
	final OnPageClickListener listener;

	public ShowPagerAdapter(List<View> pages, OnPageClickListener listener) {
		this.pages = pages;
		this.listener = listener;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so identity is the test.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View page = pages.get(position);
		page.setOnClickListener(new PageClickListener(this, position));
		// destroyItem removes this same view, so it can be added again when the page comes back.
		container.addView(page);
		return page;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
