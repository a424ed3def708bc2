/*
 * Exposes three methods to JavaScript in a WebView page. Each call goes straight to the hosting
 * activity, which does the sharing, closing or photo work.
 */
package com.android.mmj.sports.js;

import android.webkit.JavascriptInterface;

import com.android.mmj.sports.activity.ShowFingureWebviewActivity;

public class FingureWebJsBridge {
	
	ShowFingureWebviewActivity activity;
	
	public FingureWebJsBridge(ShowFingureWebviewActivity activity) {
		this.activity = activity;
	}

	@JavascriptInterface
	public void setShare(String title,String content,String url,String dakaId) {
		activity.share(title, content, url, dakaId);
	};
	
	@JavascriptInterface
	public void setFinish() {
		activity.closePage();
	}
	
	@JavascriptInterface
	public void takePhoto() {
		activity.openDongtai();
	}
}
