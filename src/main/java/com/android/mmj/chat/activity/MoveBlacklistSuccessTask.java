/*
 * Result step for a successful blacklist move: closes the progress dialog it was given and shows
 * the success toast. It changes no list state.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.mmj.sports.R;

class MoveBlacklistSuccessTask implements Runnable {
    final MoveBlacklistTask task;
    private final ProgressDialog progressDialog;

    MoveBlacklistSuccessTask(MoveBlacklistTask task, ProgressDialog progressDialog) {
        this.task = task;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
        // The application context is used so the toast does not hold the activity.
        Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_success, Toast.LENGTH_SHORT).show();
    }
}
