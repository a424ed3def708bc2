/*
 * Closes the FeedBackActivity it was built with when its view is clicked, ending that screen.
 */
package com.android.mmj.sports.activity;

import android.view.View;
import android.view.View.OnClickListener;

class FeedBackCloseListener implements OnClickListener{
	final FeedBackActivity activity;
	FeedBackCloseListener(FeedBackActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
