/*
 * On the UI thread after a successful load, rebuilds the SportView from the refreshed store, then
 * ends the pull-to-refresh with state 0.
 */
package com.android.mmj.sports.activity;

class SportsLoadSuccessRunnable implements Runnable {
final SportsLoadTask task;

SportsLoadSuccessRunnable(SportsLoadTask task) {
    this.task = task;
}

@Override
public void run() {
	task.fragment.bindSportView();
	try {
		task.fragment.refreshLayout.refreshFinish(0);
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
