package com.android.mmj.chat.activity;

class ProgressMessageTask implements Runnable {
	final DownloadCallback callback;
	private final String str;
	private final int progress;
	
	ProgressMessageTask(DownloadCallback callback, String str, int progress) {
		this.callback = callback;
		this.str = str;
		this.progress = progress;
	}
	
	@Override
	public void run() {
		// A prefix "P" with progress 42 gives "P42%"; no space is added.
		callback.activity.progressDialog.setMessage(str + progress + "%");
	}
}
