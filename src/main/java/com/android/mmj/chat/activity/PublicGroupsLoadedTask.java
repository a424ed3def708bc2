/*
 * Runs on the UI thread after LoadPublicGroupsTask and updates the activity's shared paging state:
 * isLoading, cursor, hasMoreData and isFirstPage.
 */
package com.android.mmj.chat.activity;

import android.view.View;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.easemob.chat.EMCursorResult;
import com.easemob.chat.EMGroupInfo;

/**
 * Adds a loaded page to the public group list (result null: the load failed); after the last page
 * the footer says there is no more.
 */
class PublicGroupsLoadedTask implements Runnable {
	final PublicGroupsActivity activity;
	private final EMCursorResult<EMGroupInfo> result;

	PublicGroupsLoadedTask(PublicGroupsActivity activity, EMCursorResult<EMGroupInfo> result) {
		this.activity = activity;
		this.result = result;
	}

	@Override
	public void run() {
		// Cleared first, even on failure, so the scroll listener can try again later.
		activity.isLoading = false;
		activity.progressBar.setVisibility(View.INVISIBLE);
		if (result == null) {
			activity.footerLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.load_public_groups_failed, Toast.LENGTH_SHORT).show();
			return;
		}
		activity.groups.addAll(result.getData());
		// The server's cursor for the next page replaces the old one; a null cursor marks the last
		// page, so hasMoreData drops and the scroll listener stops asking.
		activity.cursor = result.getCursor();
		if (activity.cursor == null) {
			activity.hasMoreData = false;
			activity.footerLayout.setVisibility(View.VISIBLE);
			activity.footerProgress.setVisibility(View.GONE);
			activity.footerText.setText(R.string.no_more_groups);
		}
		// The first page creates the adapter over the shared groups list; later pages only notify
		// it, because addAll has already changed that list.
		if (activity.isFirstPage) {
			activity.isFirstPage = false;
			activity.adapter = activity.new GroupInfoAdapter(activity, R.layout.row_group, activity.groups);
			activity.listView.setAdapter(activity.adapter);
		} else {
			activity.adapter.notifyDataSetChanged();
		}
	}
}
