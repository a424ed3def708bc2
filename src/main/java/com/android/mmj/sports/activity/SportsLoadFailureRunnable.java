/*
 * Ends the pull-to-refresh on the UI thread with state 1 after a failed sports load.
 */
package com.android.mmj.sports.activity;

class SportsLoadFailureRunnable implements Runnable {
final SportsLoadTask task;

SportsLoadFailureRunnable(SportsLoadTask task) {
    this.task = task;
}

@Override
public void run() {
	task.fragment.refreshLayout.refreshFinish(1);
}
}
