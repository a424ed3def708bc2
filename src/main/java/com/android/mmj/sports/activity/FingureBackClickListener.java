/*
 * Each click steps back one page through the web view's own history. ShowFingureWebviewActivity is
 * finished only when the view has no page left to go back to.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/** The title's back icon: a page back in the web view, else the screen closes. */
class FingureBackClickListener implements View.OnClickListener {
	final ShowFingureWebviewActivity activity;

	FingureBackClickListener(ShowFingureWebviewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.webView.canGoBack())
			activity.webView.goBack();
		else
			activity.finish();
	}
}
