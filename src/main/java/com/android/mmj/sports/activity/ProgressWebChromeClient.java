/*
 * Chrome client for the figure web view that hides the activity's photoView once loading reaches
 * 100 percent and answers app-cache quota requests.
 */
package com.android.mmj.sports.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;

/** 自定义WebChromeClient，方便设置进度显示等方法  */
class ProgressWebChromeClient extends WebChromeClient {

	final ShowFingureWebviewActivity activity;
	ProgressWebChromeClient(ShowFingureWebviewActivity showFingureWebviewActivity) {
		this.activity = showFingureWebviewActivity;
	}

	@Override
	@Deprecated
	public void onReachedMaxAppCacheSize(long spaceNeeded, long totalUsedQuota,
			WebStorage.QuotaUpdater quotaUpdater) {
		// Grants twice the requested space; for example, 5 MB needed gives a 10 MB quota, so
		// modest growth does not trigger this again at once.
		quotaUpdater.updateQuota(spaceNeeded * 2);
	}

	@Override
	public void onProgressChanged(WebView view, int progress) {
		super.onProgressChanged(view, progress);
		if (progress == 100) {
			activity.photoView.setVisibility(View.GONE);
		}
	}
}
