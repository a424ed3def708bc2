/*
 * Reloads the contacts tab's data in order: the blacklist from the SDK, the group rows from the
 * application's contact list, then the contacts through loadContacts, and only then notifies the
 * adapter so it redraws once with everything updated.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.LeSeeApplication;
import com.easemob.chat.EMContactManager;

/**
 * Reloads the blacklist, the fixed rows and the contacts, and redraws the list.
 */
class RefreshContactsTask implements Runnable {
    final ContactListFragment fragment;

    RefreshContactsTask(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Nothing is set up after the conflict-restore return in onActivityCreated.
        if (fragment.adapter == null)
            return;
        fragment.blacklist = EMContactManager.getInstance().getBlackListUsernames();
        fragment.groupAdapter.load(LeSeeApplication.getInstance().getContactList());
        fragment.loadContacts();
        fragment.adapter.notifyDataSetChanged();
    }
}
