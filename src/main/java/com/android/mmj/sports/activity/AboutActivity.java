/*
 * Shows the about-us layout under an ActionBarHelper title bar with a left back icon handled by
 * AboutCloseListener and no right-side action.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;

public class AboutActivity extends Activity {
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.about_us);
		titleBar = new ActionBarHelper(this,new AboutCloseListener(this),null);
		titleBar.setTitleResource(R.string.about_us);
		titleBar.setLeftIconResource(R.drawable.left);
	}

}
