/*
 * Closes the AboutActivity it was built with when its view is clicked, ending that screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;
import android.view.View.OnClickListener;

class AboutCloseListener implements OnClickListener{
	final AboutActivity activity;
	AboutCloseListener(AboutActivity activity){
		this.activity = activity;		
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
