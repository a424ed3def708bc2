/*
 * Runs on the UI thread when the chat login fails. It logs the user out of the application first,
 * then shows a long failure toast through the application context.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class ChatLoginFailureTask implements Runnable {
    final QqChatLoginCallback task;

    ChatLoginFailureTask(QqChatLoginCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        LeSeeApplication.getInstance().logout(true, null);
        Toast.makeText(task.activity.getApplicationContext(),
                R.string.login_failure_failed, Toast.LENGTH_LONG).show();
    }
}
