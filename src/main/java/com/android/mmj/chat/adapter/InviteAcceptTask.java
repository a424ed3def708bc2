package com.android.mmj.chat.adapter;

import android.app.Activity;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

/**
 * Accepts a contact invitation, or a group application when the request names a group.
 */
class InviteAcceptTask implements Runnable {
	final InviteAcceptClickListener listener;

	InviteAcceptTask(InviteAcceptClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		Activity activity = (Activity) listener.adapter.getContext();
		try {
			if (listener.request.getGroupId() == null)
				EMChatManager.getInstance().acceptInvitation(listener.request.getFrom());
			else
				EMGroupManager.getInstance().acceptApplication(listener.request.getFrom(), listener.request.getGroupId());
			activity.runOnUiThread(new InviteAcceptedTask(this, null));
		} catch (Exception e) {
			activity.runOnUiThread(new InviteAcceptedTask(this, e));
		}
	}
}
