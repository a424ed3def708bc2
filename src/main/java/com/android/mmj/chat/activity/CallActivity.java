/*
 * The peer, direction, state and sound fields are read here but set outside this class; this class
 * turns them into audio routing and, when a call ends, into a stored text message. onDestroy
 * undoes what a call may have set up: it unregisters the state listener, frees the sound pool,
 * stops the ringtone and puts the audio mode and microphone back to normal.
 */
package com.android.mmj.chat.activity;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.SoundPool;
import android.os.Bundle;

import com.android.mmj.sports.R;
import com.easemob.chat.EMCallStateChangeListener;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;

/**
 * The base of the voice and video call screens: the ring sound, the speaker and the call record
 * kept in the conversation when a call ends.
 */
public class CallActivity extends Activity {
	enum CallStatus {
		NORMAL, BEREFUESD, OFFLINE, BUSY, NORESPONSE, UNANSWERED, CANCED, REFUESD
	}

	/** The record text of each CallStatus but NORMAL, in the enum's order. */
	static final int[] STATUS_TEXTS = { 0, R.string.The_other_party_refused_to_accept, R.string.The_other_party_is_not_online,
			R.string.The_other_is_on_the_phone_please, R.string.The_other_party_did_not_answer, R.string.did_not_answer,
			R.string.Has_been_cancelled, R.string.call_refused };

	String msgId;
	String toChatUsername;
	String callDuration;
	boolean isInComingCall;
	SoundPool soundPool;
	int outgoingSound;
	AudioManager audioManager;
	Ringtone ringtone;
	EMCallStateChangeListener callStateListener;
	/**
	 * Defaults to CANCED, so a call that ends before any state is set is stored with the
	 * Has_been_cancelled text.
	 */
	CallStatus callingState = CallStatus.CANCED;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
	}

	@Override
	protected void onDestroy() {
		if (callStateListener != null)
			EMChatManager.getInstance().removeCallStateChangeListener(callStateListener);
		if (soundPool != null)
			soundPool.release();
		if (ringtone != null && ringtone.isPlaying())
			ringtone.stop();
		// Done in every case, because playOutgoingRing and the speaker methods change the mode.
		audioManager.setMode(AudioManager.MODE_NORMAL);
		audioManager.setMicrophoneMute(false);
		super.onDestroy();
	}

	/** Plays the outgoing ring in a loop and returns its stream id (-1 when it cannot play). */
	int playOutgoingRing() {
		try {
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(false);
			// Volume 0.3 on both sides, priority 1, loop -1 (forever), rate 1. SoundPool itself
			// returns 0 when it cannot play; -1 comes only from the catch, e.g. when soundPool is
			// null.
			return soundPool.play(outgoingSound, 0.3f, 0.3f, 1, -1, 1);
		} catch (Exception e) {
			return -1;
		}
	}

	void openSpeakerOn() {
		audioManager.setSpeakerphoneOn(true);
		// Both speaker methods switch to the in-communication mode; they differ only in whether
		// audio goes to the speaker.
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	void closeSpeakerOn() {
		audioManager.setSpeakerphoneOn(false);
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
	}

	/** Keeps the call in the conversation with the other party; callType 0 is voice, 1 video. */
	void saveCallRecord(int callType) {
		EMMessage message;
		// An incoming call is stored as received from the peer, an outgoing one as sent to the
		// peer.
		if (isInComingCall) {
			message = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
			message.setFrom(toChatUsername);
		} else {
			message = EMMessage.createSendMessage(EMMessage.Type.TXT);
			message.setReceipt(toChatUsername);
		}
		// E.g. NORMAL with callDuration 00:42 gives the call_duration text plus 00:42; REFUESD
		// uses STATUS_TEXTS[7].
		String text = callingState == CallStatus.NORMAL ? getString(R.string.call_duration) + callDuration : getString(STATUS_TEXTS[callingState.ordinal()]);
		message.addBody(new TextMessageBody(getString(callType == 0 ? R.string.voice_call : R.string.video_call) + text));
		message.setMsgId(msgId);
		EMChatManager.getInstance().saveMessage(message);
	}
}
