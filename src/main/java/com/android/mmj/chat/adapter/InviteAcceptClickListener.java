package com.android.mmj.chat.adapter;

import android.view.View;

import com.android.mmj.chat.domain.ContactRequest;

/**
 * Accept on an invitation row: the answer goes to the server on a worker thread.
 */
class InviteAcceptClickListener implements View.OnClickListener {
	final NewFriendsMsgAdapter adapter;
	final ContactRequest request;

	InviteAcceptClickListener(NewFriendsMsgAdapter adapter, ContactRequest request) {
		this.adapter = adapter;
		this.request = request;
	}

	@Override
	public void onClick(View view) {
		view.setEnabled(false);
		new Thread(new InviteAcceptTask(this)).start();
	}
}
