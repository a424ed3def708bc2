package com.android.mmj.chat.activity;

/**
 * Reloads the list when the account change reports success.
 */
class ContactAccountRefreshTask implements Runnable {
    final ContactListFragment.ContactAccountListener listener;
    private final boolean success;

    ContactAccountRefreshTask(ContactListFragment.ContactAccountListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        if (success)
            listener.fragment.refresh();
    }
}
