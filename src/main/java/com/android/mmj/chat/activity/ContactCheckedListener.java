/*
 * One listener per row, built with that row's position, username and check box. Unchecking an
 * existing group member checks the box again at once, which fires this listener again with true,
 * so checkedStates for that row stays true.
 */
package com.android.mmj.chat.activity;

import android.widget.CheckBox;
import android.widget.CompoundButton;

/**
 * Keeps a row's checked state; a member of the group stays checked.
 */
class ContactCheckedListener implements CompoundButton.OnCheckedChangeListener {
	final GroupPickContactsActivity.ContactCheckAdapter adapter;
	private final String username;
	private final CheckBox checkBox;
	private final int position;

	ContactCheckedListener(GroupPickContactsActivity.ContactCheckAdapter adapter, String username, CheckBox checkBox, int position) {
		this.adapter = adapter;
		this.username = username;
		this.checkBox = checkBox;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		// The adapter's context must be the GroupPickContactsActivity, or this cast fails.
		if (!isChecked && ((GroupPickContactsActivity) adapter.getContext()).existingMembers.contains(username)) {
			checkBox.setChecked(true);
			return;
		}
		// position must be within checkedStates, which holds one entry per row.
		adapter.checkedStates[position] = isChecked;
	}
}
