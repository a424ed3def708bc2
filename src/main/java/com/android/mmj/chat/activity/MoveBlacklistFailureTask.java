/*
 * Result step for a failed blacklist move: closes the progress dialog it was given and shows the
 * failure toast through the application context of the task's activity.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.mmj.sports.R;

class MoveBlacklistFailureTask implements Runnable {
    private final ProgressDialog progressDialog;
    final MoveBlacklistTask task;

    MoveBlacklistFailureTask(MoveBlacklistTask task, ProgressDialog progressDialog) {
        this.task = task;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        progressDialog.dismiss();
        Toast.makeText(task.activity.getApplicationContext(), R.string.Move_into_blacklist_failure, Toast.LENGTH_SHORT).show();
    }
}
