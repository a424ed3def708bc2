/*
 * Opens the WeightScaleHistory screen when clicked; WeightScaleFragment installs it on its title
 * bar through ActionBarHelper.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

class HistoryClickListener implements android.view.View.OnClickListener{
	
	final WeightScaleFragment fragment;
	
	HistoryClickListener(WeightScaleFragment fragment){
		this.fragment = fragment;
	}
	
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(fragment.getActivity(), WeightScaleHistory.class);
		fragment.startActivity(intent);
	}
	
}
