/*
 * Hosts the show-figure page in a WebView, loaded once in onCreate with the stored user id. The
 * script bridge is built with this activity, whose public share, closePage and openDongtai methods
 * give the page native actions: posting a share, finishing the page and opening the send page.
 * share hands its work to ShareRunnable, which also reports back to the page.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.android.mmj.sports.R;
import com.android.mmj.sports.js.FingureWebJsBridge;
import com.android.mmj.util.ActionBarHelper;
import com.android.mmj.util.HttpHelper;

/**
 * The show-figure web page. Its script reaches the app as window.lesee: setShare(title, content,
 * url, dakaId), setFinish() and takePhoto(); after a share the page's shareResult(dakaId) answers
 * "1" to stay open.
 */
public class ShowFingureWebviewActivity extends Activity {
	static final String PAGE_URL = "https://www.app.example/home/showfigure";
	static final String BRIDGE_NAME = "lesee";

	WebView webView;
	View photoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.showfingureweb);
		ActionBarHelper actionBar = new ActionBarHelper(this, new FingureBackClickListener(this),
				new OpenSendDongtaiClickListener(this));
		actionBar.setTitleResource(R.string.show_figure);
		actionBar.setLeftIconResource(R.drawable.left);
		actionBar.setRightIconResource(R.drawable.actionbar_camera_icon);
		photoView = findViewById(R.id.imgbit);
		webView = (WebView) findViewById(R.id.webView);
		WebSettings settings = webView.getSettings();
		// Without script enabled the bridge object could not be called at all.
		settings.setJavaScriptEnabled(true);
		settings.setDomStorageEnabled(true);
		webView.setWebChromeClient(new ProgressWebChromeClient(this));
		webView.setWebViewClient(new InPlaceWebViewClient());
		// Bridge calls arrive on a background thread of the WebView, which is why share passes its
		// work to runOnUiThread.
		webView.addJavascriptInterface(new FingureWebJsBridge(this), BRIDGE_NAME);
		// A missing uid reads as 0, so the page is then asked for uid=0.
		int uid = getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS).getInt("uid", 0);
		webView.loadUrl(HttpHelper.serverUrl(PAGE_URL + "?uid=" + uid));
	}

	/** From the page's script thread. */
	public void share(String title, String content, String url, String dakaId) {
		// Title, content and URL are joined with line breaks into one share text, so "T", "C" and
		// "U" give "T\nC\nU"; a null part shows as the text "null".
		runOnUiThread(new ShareRunnable(this, title + "\n" + content + "\n" + url, dakaId));
	}

	public void closePage() {
		finish();
	}

	public void openDongtai() {
		startActivity(new Intent(this, SendDongtaiActivity.class));
	}
}
