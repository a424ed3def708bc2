/*
 * Handles a tap in ProvinceActivity's list. The tapped text becomes selectedProvince, and then
 * either the screen finishes with that name or a city list opens for it.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

/**
 * 个人信息-选择省
 */
class ProvinceItemClickListener implements AdapterView.OnItemClickListener {
    final ProvinceActivity activity;

    ProvinceItemClickListener(ProvinceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        activity.selectedProvince = (String) ((TextView) view).getText();
        Log.d("ProvinceActivity", "view.text=" + activity.selectedProvince);
        // A province for which getCities returns null has no city step, so its name is returned
        // directly under REGION with RESULT_OK.
        if (activity.provinceData.getCities(activity.selectedProvince) == null) {
            Intent intent = new Intent();
            intent.putExtra("REGION", activity.selectedProvince);
            activity.setResult(Activity.RESULT_OK,intent);
            activity.finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(activity.getApplicationContext(), CityActivity.class);
            intent.putExtra("PROVINCE", activity.selectedProvince);
            // Request code 2 lets ProvinceActivity receive the CITY extra that
            // CityItemClickListener sends back.
            activity.startActivityForResult(intent, 2);
        }
    }
}
