package com.android.mmj.chat.activity;

/**
 * Reloads the list when the state change reports success.
 */
class ContactConflictRefreshTask implements Runnable {
    final ContactListFragment.ContactConflictListener listener;
    private final boolean success;

    ContactConflictRefreshTask(ContactListFragment.ContactConflictListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        if (success)
            listener.fragment.refresh();
    }
}
