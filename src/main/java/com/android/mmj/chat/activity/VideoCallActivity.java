/*
 * Drives a single video call screen: onCreate reads the extras, registers VideoCallStateListener
 * with the SDK and either places the call with an outgoing tone or rings for an incoming one. SDK
 * state changes come back as UI-thread tasks that update statusText, the timer and the flags
 * below, while onClick handles speaker, mute, hang-up, refuse and answer taps. callStatus and
 * durationText become the saved record through saveEndedCall.
 */
package com.android.mmj.chat.activity;

import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.mmj.sports.R;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMVideoCallHelper;
import com.easemob.exceptions.EMServiceNotReadyException;

import java.util.UUID;

/**
 * One screen for outgoing and incoming video calls. Extras: "username", "isComingCall". The
 * stand-in SDK carries no picture, so the screen shows the call's states, timer and statistics.
 */
public class VideoCallActivity extends CallActivity implements View.OnClickListener {
	ImageView speakerButton;
	ImageView muteButton;
	View hangupButton, answerButton, refuseButton, incomingLayout, controlLayout;
	Chronometer callTimer;
	View overlayView;
	TextView statusText;
	View fadeView;
	TextView statsText;
	/**
	 * Mute toggle; onClick keeps the icon and the microphone mute in step with it.
	 */
	boolean muted;
	boolean speakerOn;
	/** The call was answered here. */
	boolean connected;
	/** The call was hung up here. */
	boolean hungUpHere;
	/**
	 * Copied from isInComingCall in onCreate and not changed in this class; VideoCallEndedTask
	 * uses it for incoming calls that were never answered.
	 */
	boolean unanswered;
	/**
	 * Set true before the stats thread starts and cleared in onDestroy; volatile so that write is
	 * visible to other threads.
	 */
	volatile boolean statsRunning;
	int soundId;
	/**
	 * Starts as CANCED, so an outgoing call that never connects ends as cancelled unless an error
	 * sets another status.
	 */
	CallStatus callStatus = CallStatus.CANCED;
	Handler handler = new Handler();
	/**
	 * Written by VideoCallEndedTask from the stopped timer; null until then.
	 */
	String durationText;
	EMVideoCallHelper callHelper = EMVideoCallHelper.getInstance();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_call);
		speakerButton = (ImageView) findViewById(R.id.iv_handsfree);
		muteButton = (ImageView) findViewById(R.id.iv_mute);
		hangupButton = findViewById(R.id.iv_hangup_call);
		answerButton = findViewById(R.id.btn_answer_call);
		refuseButton = findViewById(R.id.btn_refuse_call);
		incomingLayout = findViewById(R.id.ll_coming_call);
		controlLayout = findViewById(R.id.ll_voice_control);
		callTimer = (Chronometer) findViewById(R.id.chronometer);
		overlayView = findViewById(R.id.ll_top_container);
		statusText = (TextView) findViewById(R.id.tv_call_state);
		fadeView = findViewById(R.id.root_layout);
		statsText = (TextView) findViewById(R.id.tv_call_monitor);
		speakerButton.setOnClickListener(this);
		muteButton.setOnClickListener(this);
		hangupButton.setOnClickListener(this);
		answerButton.setOnClickListener(this);
		refuseButton.setOnClickListener(this);

		// Every screen instance draws a new random id.
		msgId = UUID.randomUUID().toString();
		toChatUsername = getIntent().getStringExtra("username");
		isInComingCall = getIntent().getBooleanExtra("isComingCall", false);
		unanswered = isInComingCall;
		((TextView) findViewById(R.id.tv_nick)).setText(toChatUsername);
		// Registered before the call is placed, so state changes caused by makeVideoCall reach it.
		callStateListener = new VideoCallStateListener(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
		if (!isInComingCall) {
			soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
			outgoingSound = soundPool.load(this, R.raw.outgoing, 1);
			incomingLayout.setVisibility(View.GONE);
			hangupButton.setVisibility(View.VISIBLE);
			statusText.setText(R.string.Are_connected_to_each_other);
			// Posted before makeVideoCall, so VideoCallStartTask runs 300 ms later even if placing
			// the call fails.
			handler.postDelayed(new VideoCallStartTask(this), 300);
			try {
				EMChatManager.getInstance().makeVideoCall(toChatUsername);
			} catch (EMServiceNotReadyException e) {
				// A failed attempt only shows a toast; the screen stays open.
				Toast.makeText(this, R.string.Is_not_yet_connected_to_the_server, Toast.LENGTH_SHORT).show();
			}
		} else {
			controlLayout.setVisibility(View.GONE);
			// An incoming call rings in ringtone mode through the speaker.
			audioManager.setMode(AudioManager.MODE_RINGTONE);
			audioManager.setSpeakerphoneOn(true);
			ringtone = RingtoneManager.getRingtone(this, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
			// getRingtone can return null, for example when no default ringtone is set.
			if (ringtone != null)
				ringtone.play();
		}
		statsRunning = true;
		new Thread(new StatsUpdateLoop(this)).start();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_handsfree) {
			speakerOn = !speakerOn;
			speakerButton.setImageResource(speakerOn ? R.drawable.icon_speaker_on : R.drawable.icon_speaker_normal);
			if (speakerOn)
				openSpeakerOn();
			else
				closeSpeakerOn();
		} else if (id == R.id.iv_mute) {
			muted = !muted;
			muteButton.setImageResource(muted ? R.drawable.icon_mute_on : R.drawable.icon_mute_normal);
			audioManager.setMicrophoneMute(muted);
		} else if (id == R.id.iv_hangup_call) {
			// Disabled at once so repeated taps do not repeat endCall; hungUpHere makes
			// VideoCallEndedTask keep the hanging_up text.
			hangupButton.setEnabled(false);
			hungUpHere = true;
			callTimer.stop();
			statusText.setText(R.string.hanging_up);
			EMChatManager.getInstance().endCall();
		} else if (id == R.id.btn_refuse_call) {
			refuseButton.setEnabled(false);
			stopSound();
			// Set before rejectCall so a failing reject is saved as refused.
			callStatus = CallStatus.REFUESD;
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e) {
				saveEndedCall(1);
				finish();
			}
		} else if (id == R.id.btn_answer_call) {
			answerButton.setEnabled(false);
			stopSound();
			try {
				EMChatManager.getInstance().answerCall();
				// connected is set only after answerCall returns; on failure the record is saved
				// and the method returns before the layout switches.
				connected = true;
			} catch (Exception e) {
				saveEndedCall(1);
				finish();
				return;
			}
			incomingLayout.setVisibility(View.GONE);
			hangupButton.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
		}
	}

	void stopSound() {
		if (ringtone != null)
			ringtone.stop();
	}

	/** Keeps the ended call, of type callType (1 is video), in the conversation. */
	void saveEndedCall(int callType) {
		// callStatus and durationText are copied into CallActivity's callingState and callDuration
		// before saveCallRecord runs.
		callingState = callStatus;
		callDuration = durationText;
		saveCallRecord(callType);
	}

	@Override
	public void onBackPressed() {
		// Ends the call and closes the screen in every state, including while it is still ringing.
		EMChatManager.getInstance().endCall();
		finish();
	}

	@Override
	protected void onDestroy() {
		// Cleared before super.onDestroy.
		statsRunning = false;
		super.onDestroy();
	}
}
