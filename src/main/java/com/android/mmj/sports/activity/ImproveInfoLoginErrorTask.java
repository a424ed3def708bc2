package com.android.mmj.sports.activity;

class ImproveInfoLoginErrorTask implements java.lang.Runnable {
    final LoginCallback owner;

    ImproveInfoLoginErrorTask(final LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
