/*
 * Passes the chat SDK's connection callbacks on to ChatHelper. On connect it first applies the
 * saved settings and then reports true to the helper's connection listeners; any disconnect
 * reports false, whatever its code.
 */
package com.android.mmj.chat.sdk.helper;

import com.easemob.EMConnectionListener;

/**
 * Hands the SDK's connection changes to the helper's connection listeners; a connection (a log-in)
 * applies the saved notification switches.
 */
class SdkConnectionListener implements EMConnectionListener {
	final ChatHelper helper;

	SdkConnectionListener(ChatHelper helper) {
		this.helper = helper;
	}

	@Override
	public void onConnected() {
		helper.applySettings();
		helper.connectionListeners.connectionChanged(true);
	}

	@Override
	public void onDisconnected(int code) {
		helper.connectionListeners.connectionChanged(false);
	}
}
