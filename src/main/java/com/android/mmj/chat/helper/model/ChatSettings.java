/*
 * Reads and writes four chat switches (notification, sound, vibrate and speaker) in the shared
 * preferences file that ChatHelper also uses; each reads true until it is set to false.
 */
package com.android.mmj.chat.helper.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The chat notification settings, kept in the app's preferences; each is on until turned off.
 */
public class ChatSettings {
	final SharedPreferences prefs;

	public ChatSettings(Context context) {
		prefs = context.getSharedPreferences("com.android.mmj.share", Context.MODE_MULTI_PROCESS);
	}

	public boolean isNotificationEnabled() {
		return prefs.getBoolean("chat_notification", true);
	}

	/**
	 * Setters only write the preference; the SDK's chat options change the next time
	 * ChatHelper.applySettings runs. commit writes at once, and its result is ignored.
	 */
	public void setNotificationEnabled(boolean enabled) {
		prefs.edit().putBoolean("chat_notification", enabled).commit();
	}

	public boolean isSoundEnabled() {
		return prefs.getBoolean("chat_sound", true);
	}

	public void setSoundEnabled(boolean enabled) {
		prefs.edit().putBoolean("chat_sound", enabled).commit();
	}

	public boolean isVibrateEnabled() {
		return prefs.getBoolean("chat_vibrate", true);
	}

	public void setVibrateEnabled(boolean enabled) {
		prefs.edit().putBoolean("chat_vibrate", enabled).commit();
	}

	public boolean isSpeakerEnabled() {
		return prefs.getBoolean("chat_speaker", true);
	}

	public void setSpeakerEnabled(boolean enabled) {
		prefs.edit().putBoolean("chat_speaker", enabled).commit();
	}
}
