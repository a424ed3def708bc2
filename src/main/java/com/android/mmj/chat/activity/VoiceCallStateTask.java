/*
 * Runs on the UI thread for each state VoiceCallStateListener posts, updating VoiceCallActivity's
 * text, sounds and timer. When the call ends it also sets the callingState and callDuration that
 * VoiceCallEndTask saves 200 ms later.
 */
package com.android.mmj.chat.activity;

import android.os.SystemClock;
import android.view.View;

import com.android.mmj.sports.R;
import com.easemob.chat.EMCallStateChangeListener.CallError;
import com.easemob.chat.EMCallStateChangeListener.CallState;

/**
 * Shows a voice call state: connecting, connected, in the call with its timer, or ended with its
 * reason, after which the record is kept and the screen closes.
 */
class VoiceCallStateTask implements Runnable {
	final VoiceCallStateListener listener;
	private final CallState state;
	private final CallError error;

	VoiceCallStateTask(VoiceCallStateListener listener, CallState state, CallError error) {
		this.listener = listener;
		this.state = state;
		this.error = error;
	}

	@Override
	public void run() {
		VoiceCallActivity activity = listener.activity;
		// A screen already closing (back pressed) has kept its record itself.
		if (activity.isFinishing())
			return;
		if (state == CallState.CONNECTING) {
			activity.stateText.setText(R.string.Are_connected_to_each_other);
		} else if (state == CallState.CONNECTED) {
			activity.stateText.setText(R.string.have_connected_with);
		} else if (state == CallState.ACCEPTED) {
			// Both the outgoing tone and the incoming ringtone are stopped, whichever side this
			// call is.
			if (activity.soundPool != null)
				activity.soundPool.stop(activity.soundId);
			if (activity.ringtone != null)
				activity.ringtone.stop();
			activity.closeSpeakerOn();
			// answered tells the end branch to mark the call NORMAL and pick a hung-up text.
			activity.answered = true;
			activity.timer.setVisibility(View.VISIBLE);
			activity.timer.setBase(SystemClock.elapsedRealtime());
			activity.timer.start();
			activity.stateText.setText(R.string.In_the_call);
			activity.callingState = CallActivity.CallStatus.NORMAL;
		} else {
			// Every state not matched above, including DISCONNECTED, ends the call; callDuration
			// is read after the stop, so it holds the final time.
			activity.timer.stop();
			activity.callDuration = activity.timer.getText().toString();
			if (activity.soundPool != null)
				activity.soundPool.stop(activity.soundId);
			// 0 means no specific text, so the status's entry in STATUS_TEXTS is shown instead.
			int text = 0;
			if (error == CallError.REJECTED) {
				activity.callingState = CallActivity.CallStatus.BEREFUESD;
			} else if (error == CallError.ERROR_INAVAILABLE) {
				activity.callingState = CallActivity.CallStatus.OFFLINE;
			} else if (error == CallError.ERROR_BUSY) {
				activity.callingState = CallActivity.CallStatus.BUSY;
			} else if (error == CallError.ERROR_NORESPONSE) {
				activity.callingState = CallActivity.CallStatus.NORESPONSE;
			} else if (error == CallError.ERROR_TRANSPORT) {
				// A transport error leaves callingState as it was and shows its own text.
				text = R.string.Connection_failure;
			} else if (activity.answered) {
				activity.callingState = CallActivity.CallStatus.NORMAL;
				text = activity.hangingUp ? R.string.hang_up : R.string.The_other_is_hang_up;
			} else if (activity.isInComingCall) {
				// A call refused here keeps REFUESD; any other incoming call never answered
				// becomes UNANSWERED.
				if (activity.callingState != CallActivity.CallStatus.REFUESD)
					activity.callingState = CallActivity.CallStatus.UNANSWERED;
			} else {
				activity.callingState = CallActivity.CallStatus.CANCED;
			}
			// STATUS_TEXTS is indexed by CallStatus ordinal, so its order must follow the enum's;
			// for example REJECTED sets BEREFUESD with text still 0, so
			// STATUS_TEXTS[BEREFUESD.ordinal()] is shown.
			activity.stateText.setText(text != 0 ? text : CallActivity.STATUS_TEXTS[activity.callingState.ordinal()]);
			// The 200 ms delay keeps the final text visible before the record is saved and the
			// screen exits.
			activity.handler.postDelayed(new VoiceCallEndTask(activity), 200);
		}
	}
}
