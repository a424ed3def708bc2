/*
 * Shows the user agreement under a title bar whose left back icon closes the screen through
 * LicensingCloseListener.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;

/** 软件协议: the user agreement. */
public class LicensingActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_licenseing);
		ActionBarHelper titleBar = new ActionBarHelper(this, new LicensingCloseListener(this), null);
		titleBar.setTitleResource(R.string.register_software_licensing);
		titleBar.setLeftIconResource(R.drawable.left);
	}
}
