/*
 * Opens ShowDetail for a tapped post, passing the item as the "list" extra, and ignores taps on
 * the adapter's last position.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;


/** 点击用户信息的监听器 */
class UserItemClickListener implements AdapterView.OnItemClickListener{
	final ShowfigureActivity activity;
	
	UserItemClickListener(ShowfigureActivity showfigureActivity) {
		this.activity =showfigureActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if (position != activity.listAdapter.getCount() - 1) {
			// Items are read at position minus one; for example, tapping position 3 opens items
			// index 2.
			activity.startActivityForResult(
					new Intent(activity.context, ShowDetail.class)
							.putExtra("list", activity.items
									.get(position - 1)), 0);
		}
	
	
	}

}
