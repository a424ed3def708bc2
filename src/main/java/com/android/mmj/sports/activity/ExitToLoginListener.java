/*
 * Dialog button handler that closes the dialog, clears the activity's removeDialogBuilder,
 * finishes HomeTabActivity and opens LoginActivity in its place.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;
import android.content.Intent;

class ExitToLoginListener implements DialogInterface.OnClickListener {
final HomeTabActivity activity;

ExitToLoginListener(HomeTabActivity activity) {
    this.activity = activity;
}

@Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    activity.removeDialogBuilder = null;
    activity.finish();
    activity.startActivity(new Intent(activity, LoginActivity.class));
}
}
