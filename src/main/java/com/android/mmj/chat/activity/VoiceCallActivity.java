/*
 * Runs a one-to-one voice call screen for either an outgoing or an incoming call through
 * EMChatManager. onCreate binds views, sets ChatHelper's isVoiceCalling flag and registers
 * VoiceCallStateListener. It then either loads the outgoing tone and places the call, or shows
 * answer and refuse buttons and plays the default ringtone. The buttons toggle speaker and mute,
 * hang up, refuse or answer. When one of those SDK calls throws, the handlers save a call record
 * with 0 and leave through exitCall. Fields such as soundPool, audioManager, ringtone,
 * callingState and msgId come from CallActivity.
 */
package com.android.mmj.chat.activity;

import android.content.Intent;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.mmj.chat.domain.User;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.chat.utils.UserUtils;
import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;
import com.android.mmj.sports.activity.HomeTabActivity;
import com.android.mmj.util.ProgressHelper;
import com.android.mmj.views.BorderImageView;
import com.easemob.chat.EMChatManager;
import com.easemob.exceptions.EMServiceNotReadyException;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.UUID;

public class VoiceCallActivity extends CallActivity implements
		View.OnClickListener {
	private LinearLayout incomingLayout;
	private LinearLayout controlLayout;
	private TextView durationView;
	private TextView nameView;
	private ImageView handsfreeButton;
	private ImageView muteButton;
	private ImageView hangupButton;
	private ImageView answerButton;
	private ImageView refuseButton;

	/**
	 * Local toggle state; each press flips it together with the button image and the audio
	 * setting.
	 */
	private boolean muted;
	boolean handsfree;
	private ProgressHelper progressHelper;
	BorderImageView avatar;
	String statusText;
	String nickname;
	boolean answered;
	TextView stateText;
	int soundId;
	/**
	 * Set when the hang-up button is pressed, before endCall is requested.
	 */
	boolean hangingUp = false;
	/**
	 * Created with the activity on the main thread, so runnables posted here run on the UI thread.
	 */
	Handler handler = new Handler();
	FrameLayout frame;
	Chronometer timer;

	/**
	 * When the intent extras hold a "notification" key, HomeTabActivity is opened before this
	 * screen finishes.
	 */
	final void exitCall() {
		if (getIntent().getExtras().containsKey("notification"))
			startActivity(new Intent(this, HomeTabActivity.class));
		finish();
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A saved state means the activity is being recreated rather than launched for a call, so
		// it exits at once without building the screen.
		if (savedInstanceState != null) {
			exitCall();
			return;
		} else {
			setContentView(R.layout.activity_voice_call);
			// Set only on a normal start; onDestroy clears it.
			ChatHelper.getInstance().isVoiceCalling = true;
			incomingLayout = (LinearLayout) findViewById(R.id.ll_coming_call);
			refuseButton = (ImageView) findViewById(R.id.btn_refuse_call);
			answerButton = (ImageView) findViewById(R.id.btn_answer_call);
			hangupButton = (ImageView) findViewById(R.id.iv_hangup_call);
			frame = (FrameLayout) findViewById(R.id.frl);
			muteButton = (ImageView) findViewById(R.id.iv_mute);
			avatar = (BorderImageView) findViewById(R.id.swing_card);
			handsfreeButton = (ImageView) findViewById(R.id.iv_handsfree);
			stateText = (TextView) findViewById(R.id.tv_call_state);
			nameView = (TextView) findViewById(R.id.tv_nick);
			durationView = (TextView) findViewById(R.id.tv_calling_duration);
			timer = (Chronometer) findViewById(R.id.chronometer);
			controlLayout = (LinearLayout) findViewById(R.id.ll_voice_control);
			refuseButton.setOnClickListener(this);
			answerButton.setOnClickListener(this);
			hangupButton.setOnClickListener(this);
			muteButton.setOnClickListener(this);
			handsfreeButton.setOnClickListener(this);

			// These flags turn the screen on, dismiss the keyguard, keep the screen on and show
			// this window over the lock screen, so a call is visible on a locked device.
			getWindow().addFlags(
					WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
							| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
							| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
			// Registered before the call is placed or answered, so state changes from the very
			// start reach the listener.
			addCallListener();
			// A new random id for each call screen.
			msgId = UUID.randomUUID().toString();
			toChatUsername = getIntent().getStringExtra("username");
			nickname = getIntent().getStringExtra("nickname");
			// When no nickname was passed, it is looked up through UserUtils by the chat user
			// name.
			if (nickname == null) {
				nickname = UserUtils.getUserInfo(toChatUsername).getNick();
			}
			// A missing extra defaults to false, which means an outgoing call.
			isInComingCall = getIntent()
					.getBooleanExtra("isComingCall", false);
			progressHelper = ProgressHelper.getInstance(this, false);
			String username = toChatUsername;
			// A caller who is not a contact gets the details UserUtils finds, as for the nickname.
			User tempUser = LeSeeApplication.getInstance()
					.getContactList().get(username);
			if (tempUser == null)
				tempUser = UserUtils.getUserInfo(username);
			ImageLoader.getInstance().displayImage(tempUser.getAvatar(), avatar,
					LeSeeApplication.getImageOptions());
			nameView.setText(nickname);

			if (!isInComingCall) {// outgoing call
				// A pool of one stream on the ring audio stream. load is asynchronous, and the
				// sound id it returns is kept in outgoingSound.
				soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
				outgoingSound = soundPool.load(this, R.raw.outgoing, 1);
				incomingLayout.setVisibility(View.GONE);
				hangupButton.setVisibility(View.VISIBLE);
				statusText = getResources().getString(
						R.string.Are_connected_to_each_other);
				stateText.setText(statusText);
				// VoiceCallStartTask runs 300 ms after setup on this handler.
				handler.postDelayed(new VoiceCallStartTask(this), 300);
				try {
					EMChatManager.getInstance().makeVoiceCall(toChatUsername);
				} catch (EMServiceNotReadyException e) {
					e.printStackTrace();
					String text = getResources().getString(
							R.string.Is_not_yet_connected_to_the_server);
					// A failure to place the call only shows a toast here; the screen is not
					// closed.
					runOnUiThread(new ToastMessageTask(this, text));
				}
			} else { // incoming call
				// Incoming calls show the answer and refuse frame and hide the call controls until
				// answered.
				frame.setVisibility(View.VISIBLE);
				controlLayout.setVisibility(View.GONE);
				Uri ringUri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
				// 如果是来电，播放默认的音乐
				audioManager.setMode(AudioManager.MODE_RINGTONE);
				// The speaker is on so the ringtone plays loudly; answering turns it off again
				// through closeSpeakerOn.
				audioManager.setSpeakerphoneOn(true);
				ringtone = RingtoneManager
						.getRingtone(this, ringUri);
				// Null when the device has no default ringtone.
				if (ringtone != null)
					ringtone.play();
			}
		}
	}

	void addCallListener() {
		// Kept in the inherited field so the same listener instance can be referred to later.
		callStateListener = new VoiceCallStateListener(this);
		EMChatManager.getInstance().addCallStateChangeListener(callStateListener);
	}

	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_handsfree:
			if (handsfree) {
				handsfreeButton.setImageResource(R.drawable.icon_speaker_normal);
				closeSpeakerOn();
				handsfree = false;
			} else {
				handsfreeButton.setImageResource(R.drawable.icon_speaker_on);
				openSpeakerOn();
				handsfree = true;
			}
			break;
		case R.id.iv_hangup_call:
			// Disabled at once so a second press cannot request endCall again.
			hangupButton.setEnabled(false);
			if (soundPool != null)
				soundPool.stop(soundId);
			// The chronometer is stopped as soon as hang-up is pressed.
			timer.stop();
			hangingUp = true;
			stateText.setText(getResources().getString(
					R.string.hanging_up));
			// Only when endCall throws does this handler save a record and exit; on success
			// nothing here closes the screen.
			try {
				EMChatManager.getInstance().endCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord(0);
				exitCall();
			}
			break;
		case R.id.iv_mute:
			// Muting works through the microphone mute setting on audioManager, with the icon
			// swapped to match.
			if (muted) {
				muteButton.setImageResource(R.drawable.icon_mute_normal);
				audioManager.setMicrophoneMute(false);
				muted = false;
			} else {
				muteButton.setImageResource(R.drawable.icon_mute_on);
				audioManager.setMicrophoneMute(true);
				muted = true;

			}
			break;
		case R.id.btn_refuse_call:
			refuseButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			try {
				EMChatManager.getInstance().rejectCall();
			} catch (Exception e) {
				e.printStackTrace();
				saveCallRecord(0);
				exitCall();
			}
			// Set even when rejectCall threw and exitCall has already run.
			callingState = CallStatus.REFUESD;
			break;
		case R.id.btn_answer_call:
			answerButton.setEnabled(false);
			if (ringtone != null)
				ringtone.stop();
			closeSpeakerOn();
			// Only an incoming call is answered through the SDK; otherwise the button just swaps
			// the layouts below.
			if (isInComingCall) { // 接听电话
				try {
					stateText.setText("正在接听...");
					EMChatManager.getInstance().answerCall();
					answered = true;
				} catch (Exception e) {
					e.printStackTrace();
					saveCallRecord(0);
					exitCall();
					// Leaves the switch so the layouts are not swapped after a failed answer.
					break;
				}
			}
			incomingLayout.setVisibility(View.GONE);
			hangupButton.setVisibility(View.VISIBLE);
			controlLayout.setVisibility(View.VISIBLE);
			// Called again after the layout swap, so the answered call stays on the earpiece.
			closeSpeakerOn();

			break;
		default:
			break;
		}
	}

	protected void onDestroy() {
		super.onDestroy();
		// Also runs when onCreate exited early, so the flag is cleared even for an instance that
		// never set it.
		ChatHelper.getInstance().isVoiceCalling = false;
	}

	@Override
	public void onBackPressed() {
		EMChatManager.getInstance().endCall();
		callDuration = timer.getText().toString();
		saveCallRecord(0);
		exitCall();
	}

}
