/*
 * A UI-thread task that keeps a reference to the login callback and does nothing when run.
 */
package com.android.mmj.sports.activity;

class ImproveInfo1LoginErrorNoopTask implements java.lang.Runnable {
    final ImproveInfo1LoginCallback owner;

    ImproveInfo1LoginErrorNoopTask(final ImproveInfo1LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
