/*
 * Runs on the UI thread after SearchGroupTask and reads the static searchedGroup that task set. A
 * null value hides the result row and toasts "not found"; otherwise the row shows the group's
 * name. The dialog is dismissed in both cases.
 */
package com.android.mmj.chat.activity;

import android.view.View;
import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * Shows the group found by the search, or says that there is none.
 */
class SearchGroupDoneTask implements Runnable {
	final SearchGroupTask task;

	SearchGroupDoneTask(SearchGroupTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		task.dialog.dismiss();
		PublicGroupsSeachActivity activity = task.activity;
		if (PublicGroupsSeachActivity.searchedGroup == null) {
			activity.resultLayout.setVisibility(View.GONE);
			Toast.makeText(activity, R.string.group_not_found, Toast.LENGTH_SHORT).show();
		} else {
			activity.resultLayout.setVisibility(View.VISIBLE);
			activity.nameView.setText(PublicGroupsSeachActivity.searchedGroup.getGroupName());
		}
	}
}
