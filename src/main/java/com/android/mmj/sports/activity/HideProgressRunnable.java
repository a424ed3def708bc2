/*
 * Hides the error row of the home activity's message fragment.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class HideProgressRunnable implements Runnable {

	final HomeTabActivity.ConnectionListener owner;
	
	HideProgressRunnable(HomeTabActivity.ConnectionListener listener) {
		owner = listener;
	}

	@Override
	public void run() {
		try{
			// Any exception, such as a fragment or view that isn't there, is caught, so it only
			// prints a stack trace.
			owner.activity.messageFragment.errorItem.setVisibility(View.GONE);
		}catch(Exception e){
			e.printStackTrace();
		}
	}

}
