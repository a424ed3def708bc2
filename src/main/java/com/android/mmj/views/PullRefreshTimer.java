/*
 * Wraps a java.util.Timer that is created on first use and then reused. schedule cancels the
 * current task first, so only one PullRefreshTimerTask sends ticks at a time.
 */
package com.android.mmj.views;

import android.os.Handler;

import java.util.Timer;

/**
 * Sends an empty message to the handler every period until cancelled; it can be scheduled again
 * after cancel.
 */
class PullRefreshTimer {
    /**
     * Package-visible so the task can send messages to it.
     */
    final Handler handler;
    private Timer timer;
    private PullRefreshTimerTask task;

    PullRefreshTimer(Handler handler) {
        this.handler = handler;
    }

    void schedule(long period) {
        cancel();
        if (timer == null) {
            timer = new Timer(true);
        }
        task = new PullRefreshTimerTask(this);
        timer.schedule(task, 0, period);
    }

    void cancel() {
        if (task != null) {
            task.cancel();
            task = null;
        }
    }
}
