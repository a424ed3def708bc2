/*
 * Sets the image activity's progress dialog text to the prefix followed by the percentage, e.g. a
 * prefix of "Loading: " and 42 give "Loading: 42%".
 */
package com.android.mmj.chat.activity;

class ProgressMessageTask implements Runnable {
	final ImageDownloadCallback callback;
	private final String prefix;
	private final int progress;
	
	ProgressMessageTask(ImageDownloadCallback callback, String prefix, int progress) {
		this.callback = callback;
		this.prefix = prefix;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		callback.activity.progressDialog.setMessage(prefix + progress + "%");
	}
}
