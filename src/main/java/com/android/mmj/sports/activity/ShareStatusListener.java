/*
 * Share status listener for the web view screen. onStart does nothing, and onComplete only builds
 * local text from the returned statuses.
 */
package com.android.mmj.sports.activity;

import com.umeng.socialize.bean.MultiStatus;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners;

class ShareStatusListener implements SocializeListeners.MulStatusListener {
	final ShowFingureWebviewActivity activity;

	ShareStatusListener(ShowFingureWebviewActivity showFingureWebviewActivity) {
		this.activity = showFingureWebviewActivity;
	}
	@Override
	public void onStart() {
	}
	@Override
	public void onComplete(MultiStatus statuses, int code,
			SocializeEntity entity) {
		// statuses must be non-null, since toString is called on it directly.
		String message = "分享结果：" + statuses.toString();
	}
}
