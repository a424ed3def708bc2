package com.android.mmj.chat.adapter;

import android.widget.Toast;

import com.android.mmj.chat.db.ChatHistoryStore;
import com.android.mmj.chat.domain.ContactRequest;
import com.android.mmj.sports.R;

/**
 * UI-thread end of an accept: the request is stored as agreed and its row redrawn, or the failure
 * toasted.
 */
class InviteAcceptedTask implements Runnable {
	final InviteAcceptTask task;
	private final Exception error;

	InviteAcceptedTask(InviteAcceptTask task, Exception error) {
		this.task = task;
		this.error = error;
	}

	@Override
	public void run() {
		NewFriendsMsgAdapter adapter = task.listener.adapter;
		ContactRequest request = task.listener.request;
		if (error == null) {
			request.setStatus(ContactRequest.InviteStatus.AGREED);
			new ChatHistoryStore(adapter.getContext()).saveMessage(request);
		} else {
			Toast.makeText(adapter.getContext(), adapter.getContext().getString(R.string.Agree_with_failure) + error.getMessage(), Toast.LENGTH_SHORT).show();
		}
		adapter.notifyDataSetChanged();
	}
}
