/*
 * Shows only the about-us layout, with no title bar, listeners or state.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.mmj.sports.R;

public class AboutUsActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_us);
	}

}
