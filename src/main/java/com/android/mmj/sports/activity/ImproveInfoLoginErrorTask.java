package com.android.mmj.sports.activity;

class ImproveInfoLoginErrorTask implements java.lang.Runnable {
    final ImproveInfo1LoginCallback owner;

    ImproveInfoLoginErrorTask(final ImproveInfo1LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
