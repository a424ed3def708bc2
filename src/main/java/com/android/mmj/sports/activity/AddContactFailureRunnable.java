/*
 * Runs on the UI thread after AddContactTask's friend request throws. It closes the fragment's
 * progress dialog if it is open, then shows a long toast with the failure text followed by the
 * exception's message.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class AddContactFailureRunnable implements Runnable {
final AddContactTask task;
private final Exception error;

AddContactFailureRunnable(AddContactTask task, Exception error) {
    this.task = task;
    this.error = error;
}

@Override
public void run() {
    if (task.fragment.progressDialog != null && task.fragment.progressDialog.isShowing()) {
    	task.fragment.progressDialog.dismiss();
    }
    String errorMsg = task.fragment.getResources().getString(R.string.Request_add_buddy_failure);
    Toast.makeText(task.fragment.getActivity(), errorMsg + error.getMessage(), Toast.LENGTH_LONG).show();
}
}
