/*
 * Shows four chat alert switches (notifications, sound, vibration, speaker) and keeps three copies
 * of each flag in step: the on/off icon pair on screen, the chat SDK's EMChatOptions, and
 * ChatHelper's ChatSettings. onCreate reads ChatSettings once to decide which icon of each pair is
 * visible. After that, the visible icon is the only record of the current state that the class
 * consults. Each row click flips the icons, writes the flag into the shared chatOptions object,
 * pushes the whole object back to EMChatManager and stores the same flag in ChatSettings.
 */
package com.android.mmj.sports.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.android.mmj.chat.helper.model.ChatSettings;
import com.android.mmj.sports.R;
import com.android.mmj.util.ActionBarHelper;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMChatOptions;

/**
 * 设置通知页面
 */
public class NotifyActivity extends Activity implements View.OnClickListener {
	// 设置新消息通知布局
	private RelativeLayout notifyRow;
	/**
	 * Clicking any of these four rows toggles its setting; the sound and vibrate rows are also
	 * hidden while notifications are switched off.
	 */
	private RelativeLayout soundRow;
	private RelativeLayout vibrateRow;
	private RelativeLayout speakerRow;

	/**
	 * Each setting has an on icon and an off icon, and exactly one of each pair is visible;
	 * onClick treats a visible on icon as the current value being true.
	 */
	private ImageView notifyOnIcon;
	private ImageView notifyOffIcon;
	private ImageView soundOnIcon;
	
	private ImageView soundOffIcon;
	private ImageView vibrateOnIcon;
	private ImageView vibrateOffIcon;
	private ImageView speakerOnIcon;
	private ImageView speakerOffIcon;
	
    /**
     * Fetched once in onCreate and then changed in place by every toggle, so each setChatOptions
     * call sends all four current flags, not only the one that changed.
     */
    private EMChatOptions chatOptions; 
    ActionBarHelper titleBar;
	
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.notify);
		titleBar = new ActionBarHelper(this, new NotifyCloseClickListener(this), null);
		titleBar.setTitleResource(R.string.notify);
		titleBar.setLeftIconResource(R.drawable.left);
		
		notifyRow = (RelativeLayout) findViewById(R.id.rl_switch_notification);
		soundRow = (RelativeLayout) findViewById(R.id.rl_switch_sound);
		vibrateRow = (RelativeLayout) findViewById(R.id.rl_switch_vibrate);
		speakerRow = (RelativeLayout) findViewById(R.id.rl_switch_speaker);
		notifyOnIcon = (ImageView) findViewById(R.id.iv_switch_open_notification);
		notifyOffIcon = (ImageView) findViewById(R.id.iv_switch_close_notification);
		
		soundOnIcon = (ImageView) findViewById(R.id.iv_switch_open_sound);
		soundOffIcon = (ImageView) findViewById(R.id.iv_switch_close_sound);

		vibrateOnIcon = (ImageView) findViewById(R.id.iv_switch_open_vibrate);
		vibrateOffIcon = (ImageView) findViewById(R.id.iv_switch_close_vibrate);
		
		speakerOnIcon = (ImageView) findViewById(R.id.iv_switch_open_speaker);
		speakerOffIcon = (ImageView) findViewById(R.id.iv_switch_close_speaker);
		
		notifyRow.setOnClickListener(this);
		soundRow.setOnClickListener(this);
		vibrateRow.setOnClickListener(this);
		speakerRow.setOnClickListener(this);
		
        // 初始环信chatOptions 
        chatOptions = EMChatManager.getInstance().getChatOptions();
        // 获取当前通知ui设置
        ChatSettings chatSettings = ChatHelper.getInstance()
          .getSettings();
        // When enabled, the on icon is shown and the off icon hidden, and the reverse otherwise;
        // INVISIBLE rather than GONE keeps the hidden icon's space, so the row layout does not
        // shift when the pair swaps.
        if (chatSettings.isNotificationEnabled()) {
			notifyOnIcon.setVisibility(View.VISIBLE);
			notifyOffIcon.setVisibility(View.INVISIBLE);
		} else {
			notifyOnIcon.setVisibility(View.INVISIBLE);
			notifyOffIcon.setVisibility(View.VISIBLE);
		}
		if (chatSettings.isSoundEnabled()) {
			soundOnIcon.setVisibility(View.VISIBLE);
			soundOffIcon.setVisibility(View.INVISIBLE);
		} else {
			soundOnIcon.setVisibility(View.INVISIBLE);
			soundOffIcon.setVisibility(View.VISIBLE);
		}
		if (chatSettings.isVibrateEnabled()) {
			vibrateOnIcon.setVisibility(View.VISIBLE);
			vibrateOffIcon.setVisibility(View.INVISIBLE);
		} else {
			vibrateOnIcon.setVisibility(View.INVISIBLE);
			vibrateOffIcon.setVisibility(View.VISIBLE);
		}
		if (chatSettings.isSpeakerEnabled()) {
			speakerOnIcon.setVisibility(View.VISIBLE);
			speakerOffIcon.setVisibility(View.INVISIBLE);
		} else {
			speakerOnIcon.setVisibility(View.INVISIBLE);
			speakerOffIcon.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The clicked row's id selects the setting; any other id matches no case and changes
		// nothing.
		switch (v.getId()) {
		case R.id.rl_switch_notification:
			// Notifications on: switch them off, hide the sound and vibrate rows with GONE so they
			// take no space, push the flag to the chat SDK, then mirror it into ChatSettings, the
			// same source onCreate reads on the next visit.
			if (notifyOnIcon.getVisibility() == View.VISIBLE) {
				notifyOnIcon.setVisibility(View.INVISIBLE);
				notifyOffIcon.setVisibility(View.VISIBLE);
				soundRow.setVisibility(View.GONE);
				vibrateRow.setVisibility(View.GONE);
				chatOptions.setNotificationEnable(false);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setNotificationEnabled(false);

			} else {
				// Turning notifications back on shows the sound and vibrate rows with their
				// earlier icon states, because switching off only hid those rows and left their
				// flags alone.
				notifyOnIcon.setVisibility(View.VISIBLE);
				notifyOffIcon.setVisibility(View.INVISIBLE);
				soundRow.setVisibility(View.VISIBLE);
				vibrateRow.setVisibility(View.VISIBLE);
				chatOptions.setNotificationEnable(true);
				EMChatManager.getInstance().setChatOptions(chatOptions);
				ChatHelper.getInstance().getSettings().setNotificationEnabled(true);
			}
			break;
		case R.id.rl_switch_sound:
			// The sound flag is toggled on its own; this branch does not look at the notification
			// switch, even though its row is hidden while notifications are off.
			if (soundOnIcon.getVisibility() == View.VISIBLE) {
				soundOnIcon.setVisibility(View.INVISIBLE);
				soundOffIcon.setVisibility(View.VISIBLE);
				chatOptions.setNoticeBySound(false);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setSoundEnabled(false);
			} else {
				soundOnIcon.setVisibility(View.VISIBLE);
				soundOffIcon.setVisibility(View.INVISIBLE);
				chatOptions.setNoticeBySound(true);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setSoundEnabled(true);
			}
			break;
		case R.id.rl_switch_vibrate:
			if (vibrateOnIcon.getVisibility() == View.VISIBLE) {
				vibrateOnIcon.setVisibility(View.INVISIBLE);
				vibrateOffIcon.setVisibility(View.VISIBLE);
				chatOptions.setNoticedByVibrate(false);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setVibrateEnabled(false);
			} else {
				vibrateOnIcon.setVisibility(View.VISIBLE);
				vibrateOffIcon.setVisibility(View.INVISIBLE);
				chatOptions.setNoticedByVibrate(true);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setVibrateEnabled(true);
			}
			break;
		case R.id.rl_switch_speaker:
			// The speaker row is never hidden by the notification switch, so this setting can be
			// changed in every state.
			if (speakerOnIcon.getVisibility() == View.VISIBLE) {
				speakerOnIcon.setVisibility(View.INVISIBLE);
				speakerOffIcon.setVisibility(View.VISIBLE);
				chatOptions.setUseSpeaker(false);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setSpeakerEnabled(false);
			} else {
				speakerOnIcon.setVisibility(View.VISIBLE);
				speakerOffIcon.setVisibility(View.INVISIBLE);
				chatOptions.setUseSpeaker(true);
                EMChatManager.getInstance().setChatOptions(chatOptions);
                ChatHelper.getInstance().getSettings().setSpeakerEnabled(true);
			}
			break;
		}
	}
}
