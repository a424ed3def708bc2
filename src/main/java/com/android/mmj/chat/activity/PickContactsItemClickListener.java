/*
 * Makes a tap anywhere on a row act like a tap on its checkbox. Every row layout must hold a
 * CheckBox with id checkbox, or the lookup or the cast fails.
 */
package com.android.mmj.chat.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.android.mmj.sports.R;

/**
 * Tapping a row toggles its checkbox.
 */
class PickContactsItemClickListener implements AdapterView.OnItemClickListener {
	final GroupPickContactsActivity activity;

	PickContactsItemClickListener(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((CheckBox) view.findViewById(R.id.checkbox)).toggle();
	}
}
