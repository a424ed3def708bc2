/*
 * Dialog button handler that closes the dialog and then kills the app's own process, ending the
 * whole app at once rather than finishing the activity.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class ExitAppListener implements DialogInterface.OnClickListener {
final HomeTabActivity activity;

ExitAppListener(HomeTabActivity activity) {
    this.activity = activity;
}

@Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
    android.os.Process.killProcess(android.os.Process.myPid());
}
}
