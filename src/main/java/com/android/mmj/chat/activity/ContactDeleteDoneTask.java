/*
 * Built by ContactDeleteTask with a null error on success or the failure text otherwise, and run
 * on the UI thread. The dialog is dismissed in both cases before the refresh or the toast.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

/**
 * UI-thread end of a delete: closes the progress dialog, then reloads the list or toasts the
 * failure.
 */
class ContactDeleteDoneTask implements Runnable {
    final ContactDeleteTask task;
    private final String error;

    ContactDeleteDoneTask(ContactDeleteTask task, String error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        task.progressDialog.dismiss();
        if (error == null)
            task.fragment.refresh();
        else
            Toast.makeText(task.activity, error, Toast.LENGTH_SHORT).show();
    }
}
