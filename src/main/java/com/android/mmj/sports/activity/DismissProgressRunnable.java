/*
 * Runs on the UI thread after a friend request succeeds and closes the fragment's progress dialog
 * if it is still showing.
 */
package com.android.mmj.sports.activity;

class DismissProgressRunnable implements Runnable {
final AddContactTask task;

DismissProgressRunnable(AddContactTask task) {
    this.task = task;
}

@Override
public void run() {
    if (task.fragment.progressDialog != null && task.fragment.progressDialog.isShowing()) {
    	task.fragment.progressDialog.dismiss();
    }
}
}
