/*
 * Deletes the contact on the server, then through ContactDao, then from the application's contact
 * map, and posts ContactDeleteDoneTask to the UI thread. Any exception skips the remaining steps,
 * so a server failure leaves local data as it was, and the failure prefix plus the exception
 * message is shown. The dialog it is given is dismissed when the work ends.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.app.ProgressDialog;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.domain.User;
import com.android.mmj.sports.LeSeeApplication;
import com.easemob.chat.EMContactManager;

/**
 * Worker-thread step of the contacts tab's delete: the server, then the database and the contact
 * map.
 */
class ContactDeleteTask implements Runnable {
    final ContactListFragment fragment;
    final Activity activity;
    final ProgressDialog progressDialog;
    private final User user;
    private final String failure;

    ContactDeleteTask(ContactListFragment fragment, User user, ProgressDialog progressDialog, String failure) {
        this.fragment = fragment;
        // The activity is taken at construction, on the caller's thread; the worker uses it later
        // for the database and runOnUiThread.
        this.activity = fragment.getActivity();
        this.user = user;
        this.progressDialog = progressDialog;
        this.failure = failure;
    }

    @Override
    public void run() {
        try {
            EMContactManager.getInstance().deleteContact(user.getUsername());
            new ContactDao(activity).deleteContact(user.getUsername());
            LeSeeApplication.getInstance().getContactList().remove(user.getUsername());
            activity.runOnUiThread(new ContactDeleteDoneTask(this, null));
        } catch (Exception e) {
            activity.runOnUiThread(new ContactDeleteDoneTask(this, failure + e.getMessage()));
        }
    }
}
