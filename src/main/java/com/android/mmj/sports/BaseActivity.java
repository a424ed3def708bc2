/*
 * Base activity that gives layouts a back handler that closes the screen, and gives subclasses a
 * way back to the home tabs.
 */
package com.android.mmj.sports;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * Base of the app's screens: the title bar's back and the way home.
 */
public class BaseActivity extends Activity {

	/** The title bar's back button (XML onClick). */
	public void back(View view) {
		finish();
	}

	/** Returns to the home tabs, closing the screens above them. */
	protected void skipToMainActivity() {
		// CLEAR_TOP finishes every screen above an existing HomeTabActivity, and SINGLE_TOP reuses
		// that instance rather than creating another.
		startActivity(new Intent().setClassName(this, "com.android.mmj.sports.activity.HomeTabActivity")
				.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
		finish();
	}
}
