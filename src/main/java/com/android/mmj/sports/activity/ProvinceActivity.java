/*
 * Lets the user pick a province and then, through CityActivity, a city, and returns both to the
 * caller. The list comes from the RegionManager singleton. A tap remembers the province and opens
 * CityActivity, and that activity's OK result is combined with the province and passed back before
 * this screen closes.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.mmj.sports.R;
import com.android.mmj.util.RegionManager;

@SuppressWarnings({ "unchecked", "rawtypes" })
public class ProvinceActivity extends Activity {

	protected static final String TAG = "ProvinceActivity";
	protected String selectedProvince;
	RegionManager provinceData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.province_list);

		provinceData = RegionManager.getInstance();
		provinceData.load(this.getApplicationContext());
		
		ListView listView = (ListView) findViewById(R.id.province_list);

		ArrayAdapter adapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, provinceData.getProvinceNames());
		listView.setAdapter(adapter);
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Kept in a field because the city arrives later in onActivityResult, after this
				// listener has returned.
				selectedProvince = String.valueOf(parent.getAdapter().getItem(position));
				Intent intent = new Intent(ProvinceActivity.this, CityActivity.class);
				intent.putExtra("PROVINCE", selectedProvince);
				startActivityForResult(intent, RESULT_FIRST_USER);
			}
		});
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any OK result is accepted whatever the request code, and on cancel this screen stays
		// open; province A and city B return REGION "A B" along with the two separate values.
		if(resultCode == RESULT_OK) {
			String city = data.getStringExtra("CITY");
			Intent intent = new Intent();
			intent.putExtra("REGION", selectedProvince + " " + city);
			intent.putExtra("province", selectedProvince);
			intent.putExtra("city", city);
			Log.d(TAG, "region = " + selectedProvince + " " + city);
			setResult(RESULT_OK, intent);
			finish();
		}
		
	}

}
