/*
 * Runs on the UI thread after a friend request is sent: it dismisses the activity's progress
 * dialog when it is showing and shows the sending text as a long toast.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class AddFriendSuccessNotifier implements Runnable {
    final AddFriendTask task;

    AddFriendSuccessNotifier(AddFriendTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
            task.activity.progressDialog.dismiss();
        }
        String message = task.activity.getResources().getString(R.string.sending);
        Toast.makeText(task.activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }
}
