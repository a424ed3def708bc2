/*
 * Runs off the UI thread, looks up at most one address for the location, and posts
 * LocationShowTask with the text found.
 */
package com.android.mmj.chat.activity;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.util.List;

/**
 * Turns a position into an address line with the platform geocoder; without one the coordinates
 * stand as the address.
 */
class LocationAddressTask implements Runnable {
	final BaiduMapActivity activity;
	private final Location location;

	LocationAddressTask(BaiduMapActivity activity, Location location) {
		this.activity = activity;
		this.location = location;
	}

	@Override
	public void run() {
		// Fallback used when the lookup throws, returns nothing, or returns an address without a
		// first line; for example, latitude 39.9 and longitude 116.4 give "39.9, 116.4".
		String address = location.getLatitude() + ", " + location.getLongitude();
		try {
			List<Address> found = new Geocoder(activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
			if (found != null && !found.isEmpty() && found.get(0).getAddressLine(0) != null)
				address = found.get(0).getAddressLine(0);
		} catch (Exception e) {
			e.printStackTrace();
		}
		activity.runOnUiThread(new LocationShowTask(activity, location, address));
	}
}
