package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * Shown on the UI thread when a blacklist move fails. It closes the move's progress dialog and
 * reports the failure.
 */
class MoveBlacklistFailureTask implements Runnable {
    private final ProgressDialog progressDialog;
    final MoveBlacklistTask outer;

    MoveBlacklistFailureTask(MoveBlacklistTask moveblacklisttask, ProgressDialog progressdialog) {
        outer = moveblacklisttask;
        this.progressDialog = progressdialog;
    }

    @Override
    public void run() {
        // This must run on every failure path, or the non-cancelable dialog stays up.
        progressDialog.dismiss();
        Toast.makeText(outer.activity.getApplicationContext(), R.string.Move_into_blacklist_failure, 0).show();
    }
}
