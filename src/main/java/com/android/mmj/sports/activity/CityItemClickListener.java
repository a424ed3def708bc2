/*
 * Returns the tapped city name to the activity that started CityActivity, under the extra CITY
 * with RESULT_OK, and then closes the list. ProvinceItemClickListener starts CityActivity with
 * request code 2.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 个人信息-选择城市
 */
class CityItemClickListener implements AdapterView.OnItemClickListener {

    final CityActivity activity;

    CityItemClickListener(CityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast assumes each list row view is itself a TextView.
        String city = (String) ((TextView) view).getText();
        Log.d("CityActivity", "city = " + city);
        Intent intent = new Intent();
        intent.putExtra("CITY", city);
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
    }
}
