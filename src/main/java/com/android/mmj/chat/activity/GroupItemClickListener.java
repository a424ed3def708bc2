/*
 * Item click listener for the groups list that opens the tapped group's chat.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * A group row opens the group's chat.
 */
class GroupItemClickListener implements AdapterView.OnItemClickListener {
	final GroupsActivity activity;

	GroupItemClickListener(GroupsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// chatType 2 puts HXChatActivity in group mode, where it reads groupId instead of userId.
		activity.startActivity(new Intent(activity, HXChatActivity.class).putExtra("chatType", 2)
				.putExtra("groupId", activity.adapter.getItem(position).getGroupId()));
	}
}
