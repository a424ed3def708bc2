/*
 * Runs on a worker thread for the contacts tab. It adds the user to the SDK blacklist, then posts
 * MoveBlacklistSuccessTask or MoveBlacklistFailureTask with the dialog to close.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.easemob.chat.EMContactManager;
import com.easemob.exceptions.EaseMobException;

/**
 * Worker-thread step of the contacts tab's blacklist move; on success the list is reloaded, which
 * drops the user.
 */
class MoveBlacklistTask implements Runnable {
    final ContactListFragment fragment;
    final Activity activity;
    private final String username;
    private final ProgressDialog progressDialog;

    MoveBlacklistTask(ContactListFragment fragment, String username, ProgressDialog progressDialog, String success, String failure) {
        this.fragment = fragment;
        // The activity is taken once at construction and used for both UI posts.
        this.activity = fragment.getActivity();
        this.username = username;
        this.progressDialog = progressDialog;
    }

    @Override
    public void run() {
        try {
            // A thrown EaseMobException skips both the success post and refresh, so the list is
            // only reloaded after the add went through.
            EMContactManager.getInstance().addUserToBlackList(username, false);
            activity.runOnUiThread(new MoveBlacklistSuccessTask(this, progressDialog));
            fragment.refresh();
        } catch (EaseMobException e) {
            activity.runOnUiThread(new MoveBlacklistFailureTask(this, progressDialog));
        }
    }
}
