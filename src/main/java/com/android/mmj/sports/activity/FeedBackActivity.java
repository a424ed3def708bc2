/*
 * Shows the system feedback layout under an ActionBarHelper title bar with a feedback title and a
 * left back icon handled by FeedBackCloseListener.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.os.Bundle;

import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;

public class FeedBackActivity extends Activity {
	ActionBarHelper titleBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.system_feedback);
		titleBar = new ActionBarHelper(this,new FeedBackCloseListener(this),null);
		titleBar.setTitleResource(R.string.feedback);
		titleBar.setLeftIconResource(R.drawable.left);
	}


}
