/*
 * Runnable that hides the login screen's progress indicator when run, ending the chat login wait.
 */
package com.android.mmj.sports.activity;

class LoginCompleteTask implements Runnable {
    final QqChatLoginCallback task;

    LoginCompleteTask(QqChatLoginCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissProgress();
    }
}
