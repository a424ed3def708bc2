/*
 * Gives the list adapter a select listener that ignores every selection.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.adapter.ShowListAdapter;

/** 空的选择监听器 */
class EmptyResultListener implements ShowListAdapter.OnSelectListener {
	final ShowfigureActivity activity;
	
	EmptyResultListener(ShowfigureActivity showfigureActivity) {
		this.activity =showfigureActivity;
	}
	@Override
	public void onSelect(String result) {

	}
}
