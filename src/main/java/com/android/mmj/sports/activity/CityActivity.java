/*
 * Lists the city names that RegionManager returns for the province given in the "PROVINCE" extra,
 * one per row in a plain ListView whose taps go to CityItemClickListener.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.mmj.sports.R;
import com.android.mmj.util.RegionManager;

import java.util.List;

public class CityActivity extends Activity {
	protected static final String TAG = "CityActivity";
	private RegionManager cityManager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.city_list);

		cityManager = RegionManager.getInstance();
		// The shared RegionManager is loaded with the application context before getCityNames is
		// queried, so the lookup has region data to read.
		cityManager.load(getApplicationContext());
		Intent intent = getIntent();
		String province = intent.getStringExtra("PROVINCE");
		List<String> items = cityManager.getCityNames(province);
		ListView cityList = (ListView) findViewById(R.id.city_list);
		cityList.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, items));
		cityList.setOnItemClickListener(new CityItemClickListener(this));
	}
	
}
