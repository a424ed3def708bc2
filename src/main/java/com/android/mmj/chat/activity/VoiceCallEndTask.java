/*
 * Posted by VoiceCallStateTask 200 ms after a voice call ends; the record is saved before exitCall
 * runs.
 */
package com.android.mmj.chat.activity;

/**
 * Keeps the ended voice call in the conversation and closes the screen.
 */
class VoiceCallEndTask implements Runnable {
	final VoiceCallActivity activity;

	VoiceCallEndTask(VoiceCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.saveCallRecord(0);
		activity.exitCall();
	}
}
