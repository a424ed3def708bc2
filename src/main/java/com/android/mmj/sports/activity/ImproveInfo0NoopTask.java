package com.android.mmj.sports.activity;

class ImproveInfo0NoopTask implements java.lang.Runnable {
    final ImproveInfo0 owner;

    ImproveInfo0NoopTask(final ImproveInfo0 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
