/*
 * Runs on the Timer thread and hands each tick to the owner's handler as an empty message, so the
 * real work runs on that handler's thread.
 */
package com.android.mmj.views;

import java.util.TimerTask;

class PullRefreshTimerTask extends TimerTask {
    final PullRefreshTimer owner;

    PullRefreshTimerTask(PullRefreshTimer timer) {
        owner = timer;
    }

    @Override
    public void run() {
        owner.handler.obtainMessage().sendToTarget();
    }
}
