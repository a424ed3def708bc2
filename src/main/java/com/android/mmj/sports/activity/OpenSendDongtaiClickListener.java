/*
 * Opens SendDongtaiActivity over the figure web view screen without finishing it, so going back
 * returns to the web view.
 */
package com.android.mmj.sports.activity;

import android.content.Intent;
import android.view.View;

/**  打开发送页面的监听器  */
class OpenSendDongtaiClickListener implements View.OnClickListener{
	final ShowFingureWebviewActivity activity;
	OpenSendDongtaiClickListener(ShowFingureWebviewActivity showFingureWebviewActivity) {
		this.activity= showFingureWebviewActivity;
	}
	
	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity,SendDongtaiActivity.class));
		
	}

}
