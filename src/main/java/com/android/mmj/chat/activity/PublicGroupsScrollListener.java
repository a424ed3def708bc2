/*
 * Calls PublicGroupsActivity.loadGroups when scrolling stops with the last row in view, but only
 * while hasMoreData is set and no load is running. The footer is shown first as the loading row.
 */
package com.android.mmj.chat.activity;

import android.view.View;
import android.widget.AbsListView;

/**
 * Loads the next page of public groups when the list comes to rest at its end.
 */
class PublicGroupsScrollListener implements AbsListView.OnScrollListener {
	final PublicGroupsActivity activity;

	PublicGroupsScrollListener(PublicGroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// getCount includes footer rows, so a last visible position of count minus one means the
		// very end of the list is on screen.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1 && activity.hasMoreData && !activity.isLoading) {
			activity.footerLayout.setVisibility(View.VISIBLE);
			activity.loadGroups();
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
