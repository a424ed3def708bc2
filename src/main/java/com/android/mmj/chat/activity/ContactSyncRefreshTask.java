/*
 * Runnable posted after a contact sync that always reloads the fragment's list, without any
 * success check.
 */
package com.android.mmj.chat.activity;

/**
 * Contacts were synced: the list is reloaded.
 */
class ContactSyncRefreshTask implements Runnable {
    final ContactListFragment.ContactSyncListener listener;

    ContactSyncRefreshTask(ContactListFragment.ContactSyncListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.fragment.refresh();
    }
}
