/*
 * Accepts a pending chat request on a worker thread and reports back to HomeTabActivity. A request
 * with no group id is a contact invitation accepted through the chat manager; otherwise the
 * sender's application to that group is accepted through the group manager. On success
 * InvitationAcceptedUpdater runs on the UI thread, and any exception posts AcceptFailedToast
 * instead.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.chat.domain.ContactRequest;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;

class AcceptInvitationTask implements Runnable {

	private final ContactRequest request;
	private final String userId;
	final HomeTabActivity activity;
	
	AcceptInvitationTask(HomeTabActivity homeTabActivity, ContactRequest request, String userId) {
		activity = homeTabActivity;
		this.request = request;
		this.userId = userId;
	}

	@Override
	public void run() {
		try {
			if (request.getGroupId() == null) {
				EMChatManager.getInstance().acceptInvitation(request.getFrom());
			} else {
				EMGroupManager.getInstance().acceptApplication(request.getFrom(),
						request.getGroupId());
			}
			activity.runOnUiThread(new InvitationAcceptedUpdater(this, request));
		} catch (Exception ex) {
			activity.runOnUiThread(new AcceptFailedToast(this, userId, ex));
		}
	}

}
