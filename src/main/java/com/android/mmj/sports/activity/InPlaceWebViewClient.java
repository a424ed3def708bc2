/*
 * Reloads each tapped link in the same WebView and returns true, so the WebView does not hand the
 * URL elsewhere.
 */
package com.android.mmj.sports.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** Opens the page's links in the same web view. */
class InPlaceWebViewClient extends WebViewClient {
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}
}
