/*
 * Runs on the looper of the thread that registered it. Removing itself first stops later fixes,
 * and the address lookup runs on a new thread in LocationAddressTask so the UI thread is not
 * blocked. The status callbacks do nothing.
 */
package com.android.mmj.chat.activity;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;

/**
 * The first position found is looked up as an address off the UI thread; later ones are ignored.
 */
class BaiduMapLocationListener implements LocationListener {
	final BaiduMapActivity activity;

	BaiduMapLocationListener(BaiduMapActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onLocationChanged(Location location) {
		activity.locationManager.removeUpdates(this);
		new Thread(new LocationAddressTask(activity, location)).start();
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	@Override
	public void onProviderEnabled(String provider) {
	}

	@Override
	public void onProviderDisabled(String provider) {
	}
}
