/*
 * Runs on the UI thread after a failed friend request: it dismisses the activity's progress dialog
 * if it is showing, then shows the failure text and the exception message as a long toast.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class AddFriendFailureNotifier implements Runnable {
    final AddFriendTask task;
    private final Exception error;

    AddFriendFailureNotifier(AddFriendTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
            task.activity.progressDialog.dismiss();
        }
        String failureMessage = task.activity.getResources().getString(R.string.Request_add_buddy_failure);
        // If the exception has no message, string concatenation appends the text "null".
        Toast.makeText(task.activity.getApplicationContext(), failureMessage + error.getMessage(), Toast.LENGTH_LONG).show();
    }
}
