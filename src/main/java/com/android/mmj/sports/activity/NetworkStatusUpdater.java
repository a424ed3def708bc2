/*
 * Acts on a chat connection error code on the UI thread. Code -1023 shows the removed dialog and
 * -1014 the conflict dialog. Any other code shows the message fragment's error row, with the
 * connected text when the device has a network and the disconnected text when it has none.
 */
package com.android.mmj.sports.activity;

import android.view.View;

import com.easemob.util.NetUtils;

class NetworkStatusUpdater implements Runnable {

	private final int errorCode;
	private final String connectedMessage;
	private final String disconnectedMessage;
	final HomeTabActivity.ConnectionListener owner;
	
	NetworkStatusUpdater(HomeTabActivity.ConnectionListener connectionListener, int code,
							String connectedText, String disconnectedText) {
		owner = connectionListener;
		errorCode = code;
		connectedMessage = connectedText;
		disconnectedMessage = disconnectedText;
	}

	@Override
	public void run() {
		if (errorCode == -1023) {
			owner.activity.showRemovedDialog();
		} else if (errorCode == -1014) {

			owner.activity.showConflictDialog();

		} else {
			// Any exception, such as a fragment or view that isn't there, only prints a stack
			// trace.
			try {
				owner.activity.messageFragment.errorItem.setVisibility(View.VISIBLE);
				if (NetUtils.hasNetwork(owner.activity)) {
					owner.activity.messageFragment.errorText
							.setText(connectedMessage);
				} else {
					owner.activity.messageFragment.errorText
							.setText(disconnectedMessage);
				}
			} catch(Exception e){
				e.printStackTrace();
			}
		}
	}

}
