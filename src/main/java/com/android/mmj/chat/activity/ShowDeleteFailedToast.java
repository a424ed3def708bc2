/*
 * Runnable that shows the Delete_failed string as a long toast. It reaches the context and
 * resources through the UserDetailsDeleteTask's listener and its activity.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class ShowDeleteFailedToast implements Runnable {


    final UserDetailsDeleteTask owner;

    ShowDeleteFailedToast(UserDetailsDeleteTask task) {
        this.owner = task;
    }

    public void run() {
        Toast.makeText(owner.listener.activity.context, owner.listener.activity.getResources().getString(R.string.Delete_failed), Toast.LENGTH_LONG).show();
    }


}
