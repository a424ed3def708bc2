/*
 * onCreate asks LocationManager for the best enabled provider and listens to it with no minimum
 * time or distance, behind a progress dialog that cannot be closed by touching outside.
 * BaiduMapLocationListener takes the first fix and has its address looked up, which comes back
 * through showLocation. Only then is the send button enabled, so the button cannot send before a
 * location exists; sendLocation returns latitude, longitude and address as RESULT_OK extras.
 */
package com.android.mmj.chat.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.BaseActivity;
import com.android.mmj.sports.R;

/**
 * Picks the user's current place (the position comes from android.location): shows its address
 * and returns latitude, longitude and address.
 */
public class BaiduMapActivity extends BaseActivity {
	ProgressDialog progressDialog;
	LocationManager locationManager;
	BaiduMapLocationListener locationListener;
	TextView addressView;
	Button sendButton;
	Location location;
	String address;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap);
		addressView = (TextView) findViewById(R.id.tv_address);
		sendButton = (Button) findViewById(R.id.btn_location_send);
		sendButton.setEnabled(false);
		locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		String provider = locationManager.getBestProvider(new Criteria(), true);
		// With no enabled provider a toast is shown and send stays disabled; no dialog or listener
		// is created.
		if (provider == null) {
			Toast.makeText(this, R.string.unable_to_get_loaction, Toast.LENGTH_SHORT).show();
			return;
		}
		progressDialog = new ProgressDialog(this);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setMessage(getString(R.string.Making_sure_your_location));
		progressDialog.setOnCancelListener(new BaiduMapCancelListener(this));
		progressDialog.show();
		locationListener = new BaiduMapLocationListener(this);
		locationManager.requestLocationUpdates(provider, 0, 0, locationListener);
	}

	/** Shows the place found and lets it be sent. */
	void showLocation(Location location, String address) {
		this.location = location;
		this.address = address;
		// The dialog exists here, because the listener that leads to showLocation is only created
		// after it.
		if (progressDialog.isShowing())
			progressDialog.dismiss();
		addressView.setText(address);
		sendButton.setEnabled(true);
	}

	public void sendLocation(View v) {
		setResult(RESULT_OK, new Intent().putExtra("latitude", location.getLatitude())
				.putExtra("longitude", location.getLongitude()).putExtra("address", address));
		finish();
	}

	@Override
	protected void onDestroy() {
		// locationListener is null when no provider was found, so there is nothing to unregister.
		if (locationListener != null)
			locationManager.removeUpdates(locationListener);
		super.onDestroy();
	}
}
