/*
 * Deletes the activity's userId contact in three steps, then reports on the UI thread:
 * UserDetailsDeletedTask on success, ShowDeleteFailedToast when any step throws.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.chat.db.ContactDao;
import com.android.mmj.chat.sdk.helper.ChatHelper;
import com.easemob.chat.EMContactManager;

/**
 * Removes the contact on the server first, then from the database and the in-memory map.
 */
class UserDetailsDeleteTask implements Runnable {
	final UserDetailsDeleteConfirmListener listener;
	
	UserDetailsDeleteTask(UserDetailsDeleteConfirmListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void run() {
		try {
			// If this throws, local data stays untouched; a later local failure still shows the
			// failure toast.
			EMContactManager.getInstance().deleteContact(listener.activity.userId);
			// The DAO is built on the activity's context field.
			ContactDao dao = new ContactDao(listener.activity.context);
			dao.deleteContact(listener.activity.userId);
			// The in-memory contact list is keyed by user id, so the same id removes the entry.
			ChatHelper.getInstance().getContactList().remove(listener.activity.userId);
			// Reached only after all three removals succeed.
			listener.activity.runOnUiThread(new UserDetailsDeletedTask(this));
		} catch (Exception e) {
			// Any exception from the server, database or list step ends up here.
			listener.activity.runOnUiThread(new ShowDeleteFailedToast(this));
		}
	}
}
