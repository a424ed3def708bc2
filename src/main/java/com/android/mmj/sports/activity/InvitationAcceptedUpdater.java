/*
 * UI-thread follow-up to a successful accept. It sends the agreed message to the requester,
 * refreshes the contact fragment, then marks the request AGREED and saves it through
 * ContactRequestStore.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.db.ContactRequestStore;
import com.android.mmj.chat.domain.ContactRequest;
import com.android.mmj.util.AppUtils;

class InvitationAcceptedUpdater implements Runnable {

	private final ContactRequest request;
	final AcceptInvitationTask task;
	
	InvitationAcceptedUpdater(AcceptInvitationTask task, ContactRequest request) {
		this.task = task;
		this.request = request;
	}

	@Override
	public void run() {
		task.activity.sendAgreedMessage(request.getFrom());
		if (task.activity.currentTabIndex == 1
				&& AppUtils.getTopActivityName(task.activity).equals(
						"com.android.mmj.sports.activity.HomeTabActivity")) {

			task.activity.contactFragment.refresh();
		} else {
			task.activity.contactFragment.refresh();
		}
		// The status is saved only after the UI work, so an exception above leaves the stored
		// request unchanged.
		request.setStatus(ContactRequest.InviteStatus.AGREED);
		new ContactRequestStore(task.activity).saveRequest(request);

	}

}
