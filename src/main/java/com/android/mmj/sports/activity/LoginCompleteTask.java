package com.android.mmj.sports.activity;

class LoginCompleteTask implements Runnable {
    final ChatLoginCallback2 task;

    LoginCompleteTask(ChatLoginCallback2 task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.dismissProgress();
    }
}
