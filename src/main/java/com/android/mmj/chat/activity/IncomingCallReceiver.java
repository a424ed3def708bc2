/*
 * Opens the call screen for an incoming-call broadcast. A "type" of "video" picks
 * VideoCallActivity, and any other value or none picks VoiceCallActivity; "from" is passed on as
 * "username" with isComingCall set. NEW_TASK is needed because a receiver's context is not an
 * activity.
 */
package com.android.mmj.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * The SDK's incoming-call broadcast ("from", "type" voice or video): opens the matching call screen
 * as an incoming call.
 */
public class IncomingCallReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Class<?> screen = "video".equals(intent.getStringExtra("type")) ? VideoCallActivity.class : VoiceCallActivity.class;
		context.startActivity(new Intent(context, screen).putExtra("username", intent.getStringExtra("from"))
				.putExtra("isComingCall", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}
}
