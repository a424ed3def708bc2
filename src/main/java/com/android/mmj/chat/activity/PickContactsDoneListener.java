/*
 * Returns the activity's selected user names with RESULT_OK as a String array extra, "newmembers",
 * then closes; an empty selection still returns RESULT_OK with an empty array.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * The title bar's ok icon returns the newly picked user names as "newmembers".
 */
class PickContactsDoneListener implements View.OnClickListener {
	final GroupPickContactsActivity activity;

	PickContactsDoneListener(GroupPickContactsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setResult(Activity.RESULT_OK, new Intent().putExtra("newmembers", activity.getSelectedUsernames().toArray(new String[0])));
		activity.finish();
	}
}
