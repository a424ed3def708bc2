package com.android.mmj.sports.activity;

class EmptyChatCallbackTask implements Runnable {
    final ChatLoginCallback2 task;

    EmptyChatCallbackTask(ChatLoginCallback2 task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
