/*
 * Dialog button handler for a login conflict. It clears the activity's conflict dialog builder,
 * deletes stored users for the current uid, opens LoginActivity, wipes the shared preferences and
 * finishes the activity.
 */
package com.android.mmj.sports.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import com.android.mmj.sports.db.SportDataDao;

class LogoutClearListener implements DialogInterface.OnClickListener {
final HomeTabActivity activity;

LogoutClearListener(HomeTabActivity activity) {
    this.activity = activity;
}

@Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.conflictDialogBuilder = null;

	SportDataDao dao = new SportDataDao(activity.prefs.getInt("uid", 0), activity);
	dao.clearUsers();

	Intent intent = new Intent(activity, LoginActivity.class);
	// For login sources 3 and 4, no mobile number or password is prefilled; all other sources,
	// including a missing value of 0, get them.
	if (activity.prefs.getInt("LoginSource", 0) != 3
			&& activity.prefs.getInt("LoginSource", 0) != 4) {
		intent.putExtra("mobile", activity.prefs.getString("mobile", ""));
		intent.putExtra("pwd", activity.prefs.getString("pwd", ""));
	}

	// The credentials are copied into the intent before the editor clears the file, since after
	// the clear they would read as empty.
	activity.startActivity(intent);
	SharedPreferences.Editor editor = activity.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).edit();
	editor.clear();
	editor.commit();
	activity.finish();
}
}
