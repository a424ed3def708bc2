/*
 * Closes the detail screen when the bound view is clicked.
 */
package com.android.mmj.sports.activity;

import android.view.View;

class DetailFinishClickListener implements View.OnClickListener {
	final ShowDetail detail;
	DetailFinishClickListener(ShowDetail showDetail) {
		this.detail = showDetail;
	}
	@Override
	public void onClick(View v) {
		detail.finish();
	}

}
