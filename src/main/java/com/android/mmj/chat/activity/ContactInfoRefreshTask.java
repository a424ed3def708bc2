/*
 * Runnable that reloads the owning fragment's list after contact details are loaded, but only when
 * that load succeeded.
 */
package com.android.mmj.chat.activity;

/**
 * Reloads the list when the contacts' details have been set.
 */
class ContactInfoRefreshTask implements Runnable {
    final ContactListFragment.ContactInfoListener listener;
    private final boolean success;

    ContactInfoRefreshTask(ContactListFragment.ContactInfoListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        // On failure the list stays as it was and nothing else happens.
        if (success)
            listener.fragment.refresh();
    }
}
