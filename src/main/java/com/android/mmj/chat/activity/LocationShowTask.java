/*
 * Carries the location and its address text back to the UI thread, where LocationAddressTask posts
 * it, and hands both to BaiduMapActivity.showLocation.
 */
package com.android.mmj.chat.activity;

import android.location.Location;

/**
 * Shows the place found on the map screen.
 */
class LocationShowTask implements Runnable {
	final BaiduMapActivity activity;
	private final Location location;
	private final String address;

	LocationShowTask(BaiduMapActivity activity, Location location, String address) {
		this.activity = activity;
		this.location = location;
		this.address = address;
	}

	@Override
	public void run() {
		activity.showLocation(location, address);
	}
}
