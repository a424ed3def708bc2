/*
 * Built by the web page's share call and run on the UI thread, it puts the joined text into the
 * share service, opens a share to three platforms and then calls the page's script.
 */
package com.android.mmj.sports.activity;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;

/** Shares the page's text to WeChat, its moments and QQ, then tells the page which check-in was shared. */
class ShareRunnable implements Runnable {
	final ShowFingureWebviewActivity activity;
	final String text;
	final String dakaId;

	ShareRunnable(ShowFingureWebviewActivity activity, String text, String dakaId) {
		this.activity = activity;
		this.text = text;
		this.dakaId = dakaId;
	}

	@Override
	public void run() {
		UMSocialService service = UMServiceFactory.getUMSocialService("com.umeng.share");
		service.setShareContent(text);
		service.postShareMulti(activity, new ShareStatusListener(activity), SHARE_MEDIA.WEIXIN,
				SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ);
		// JSONObject.quote turns the id into a quoted script string, escaping quotes and
		// backslashes, so any id stays one argument; this call runs as soon as postShareMulti
		// returns.
		activity.webView.evaluateJavascript("shareResult(" + org.json.JSONObject.quote(dakaId) + ")",
				new ShareResultCallback(activity));
	}
}
