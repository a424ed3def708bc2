/*
 * A Runnable holding the sync outcome: on false it does nothing, on true it calls refresh on the
 * listener's fragment, on whichever thread runs it.
 */
package com.android.mmj.chat.activity;

/**
 * Reloads the list when the blacklist sync reports success.
 */
class BlacklistSyncRefreshTask implements Runnable {
    final ContactListFragment.BlacklistSyncListener listener;
    private final boolean success;

    BlacklistSyncRefreshTask(ContactListFragment.BlacklistSyncListener listener, boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        if (success)
            listener.fragment.refresh();
    }
}
