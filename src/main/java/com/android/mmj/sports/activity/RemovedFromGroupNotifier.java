/*
 * Reacts to group removal on the UI thread. If the open chat screen's id is one of the removed
 * group ids, it shows a long toast of the chat name plus the removed text and finishes that chat.
 * It then refreshes the home state, the contacts and the conversations.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.chat.activity.HXChatActivity;
import com.android.mmj.sports.R;

import java.util.List;

class RemovedFromGroupNotifier implements Runnable {

	final HomeTabActivity.ContactListener owner;
	private final List groupIds;
	
	RemovedFromGroupNotifier(HomeTabActivity.ContactListener contactListener, List groupIdsList) {
		owner = contactListener;
		groupIds = groupIdsList;
	}

	@Override
	public void run() {

		String removedText = owner.activity.getResources()
				.getString(R.string.have_you_removed);
		// A null instance skips the toast and the finish, but the refreshes below still run.
		if (HXChatActivity.instance != null
				&& groupIds.contains(HXChatActivity.instance
						.getToChatId())) {
			Toast.makeText(
					owner.activity,
					HXChatActivity.instance
							.getToChatName()
							+ removedText, Toast.LENGTH_LONG).show();
			HXChatActivity.instance.finish();
		}
		// 刷新ui
		owner.activity.refreshState();
		owner.activity.contactFragment.refresh();
		owner.activity.messageFragment.refreshConversations();
	}

}
