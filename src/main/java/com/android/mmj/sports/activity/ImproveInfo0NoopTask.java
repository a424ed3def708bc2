package com.android.mmj.sports.activity;

class ImproveInfo0NoopTask implements java.lang.Runnable {
    final ImproveInfo1LoginCallback owner;

    ImproveInfo0NoopTask(final ImproveInfo1LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
