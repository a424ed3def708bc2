/*
 * Each onActivity call removes the pending finisher and posts it again, so the deadline counts
 * from the latest call; shutdown only cancels it.
 */
package com.android.mmj.Zxing.decoding;

import android.app.Activity;
import android.os.Handler;

/**
 * Closes the scanner after five minutes without a scan.
 */
public final class InactivityTimer {
	/**
	 * 5 * 60 * 1000 = 300000 ms.
	 */
	private static final long INACTIVITY_DELAY_MS = 5 * 60 * 1000L;
	/**
	 * Bound to the looper of the thread that builds the timer, so the finisher runs on that
	 * thread.
	 */
	private final Handler handler = new Handler();
	private final Runnable finisher;

	public InactivityTimer(Activity activity) {
		finisher = new InactivityFinisher(activity);
		onActivity();
	}

	public void onActivity() {
		handler.removeCallbacks(finisher);
		handler.postDelayed(finisher, INACTIVITY_DELAY_MS);
	}

	public void shutdown() {
		handler.removeCallbacks(finisher);
	}
}
