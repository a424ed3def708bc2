/*
 * Forwards each state and its error to the activity's handler as a VoiceCallStateTask; post always
 * queues, even on the UI thread.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMCallStateChangeListener;

/**
 * The voice call's states; each change is handled on the UI thread after the step that caused it.
 */
class VoiceCallStateListener implements EMCallStateChangeListener {
	final VoiceCallActivity activity;

	VoiceCallStateListener(VoiceCallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCallStateChanged(CallState state, CallError error) {
		activity.handler.post(new VoiceCallStateTask(this, state, error));
	}
}
