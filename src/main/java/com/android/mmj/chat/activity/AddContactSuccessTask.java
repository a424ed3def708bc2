/*
 * The success side of the failure task: the same guarded dismiss of the fragment's progress
 * dialog, then a long toast with the sending string on the application context.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * UI-thread step after the friend request went out: closes the progress dialog and says so.
 */
class AddContactSuccessTask implements Runnable {
    final AddContactTask task;

    AddContactSuccessTask(AddContactTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.fragment.progressDialog != null && task.fragment.progressDialog.isShowing())
            task.fragment.progressDialog.dismiss();
        Toast.makeText(task.fragment.getActivity().getApplicationContext(), R.string.sending, Toast.LENGTH_LONG).show();
    }
}
