/*
 * Connects the pull-to-refresh layout to SportsFragment: a pull-down reloads sports data in the
 * background, and load-more does nothing.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.PullToRefreshLayout;

class SportsRefreshListener implements PullToRefreshLayout.RefreshListener {
final SportsFragment fragment;

SportsRefreshListener(SportsFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
	fragment.loadSportData();
}

@Override
public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
}
}
