/*
 * Reads signal strength every 200 ms while a service is bound, re-posting itself until onPause
 * removes it.
 */
package com.android.mmj.sports.activity;

class PollRunnable implements Runnable {

	final WeightScaleFragment fragment;
	
	PollRunnable(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.bleService != null) {
			fragment.bleService.readRssi();
		}
		fragment.pollHandler.postDelayed(this, 200);
	}
	
}
