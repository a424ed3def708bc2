package com.android.mmj.sports.activity;

class ImproveInfo0NoopTask implements java.lang.Runnable {
    final LoginCallback owner;

    ImproveInfo0NoopTask(final LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
