/*
 * Finishes the web view screen whenever the value it is handed is anything but the quoted string
 * "1".
 */
package com.android.mmj.sports.activity;

import android.webkit.ValueCallback;

class ShareResultCallback implements ValueCallback {
	final ShowFingureWebviewActivity activity;

	ShareResultCallback(ShowFingureWebviewActivity showFingureWebviewActivity) {
		this.activity = showFingureWebviewActivity;
	}

	@Override
	public void onReceiveValue(Object value) {
		handleResult((String) value);

	}

	public void handleResult(String value) {
		// The match includes the quote marks, so a bare 1 without quotes also finishes the
		// activity.
		if (!value.equals("\"1\"")) {
			activity.finish();
		}
	}
}
