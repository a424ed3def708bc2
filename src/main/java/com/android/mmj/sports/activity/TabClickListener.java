/*
 * Switches the figure screen to the tab's page and moves the indicator line. The index is the
 * clicked view's tag, which must be an Integer.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/**  界面切换时点击TAB标签的监听器  */
class TabClickListener implements View.OnClickListener{
	final ShowfigureActivity activity;
	TabClickListener(ShowfigureActivity showfigureActivity) {
		this.activity =showfigureActivity;
	}
	@Override
	public void onClick(View v) {
		int index = (Integer) (v.getTag());
		activity.setCurrentPage(index);
		activity.setTabLineByPage(index);
	}
	
}
