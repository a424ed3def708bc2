/*
 * Reaches the fragment through the owning task. The dialog is dismissed only when it exists and is
 * showing, so running after it was already closed does no harm; then a long toast shows the
 * failure text.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

/**
 * UI-thread step after a failed friend request: closes the progress dialog and toasts the error.
 */
class AddContactFailureTask implements Runnable {
    final AddContactTask task;
    private final Exception error;

    AddContactFailureTask(AddContactTask task, Exception error) {
        this.task = task;
        this.error = error;
    }

    @Override
    public void run() {
        if (task.fragment.progressDialog != null && task.fragment.progressDialog.isShowing())
            task.fragment.progressDialog.dismiss();
        // getMessage may return null, which string concatenation turns into the text null.
        String text = task.fragment.getString(R.string.Request_add_buddy_failure) + error.getMessage();
        Toast.makeText(task.fragment.getActivity().getApplicationContext(), text, Toast.LENGTH_LONG).show();
    }
}
