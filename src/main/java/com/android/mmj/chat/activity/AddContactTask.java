/*
 * Sends a contact request from a background thread, then stores a local received text message from
 * that user and posts a success runnable to the UI thread. Any exception posts a failure runnable
 * carrying it instead.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMContactManager;

class AddContactTask implements Runnable {
    final ContactListFragment fragment;
    private final String username;

    AddContactTask(ContactListFragment fragment, String username) {
        this.fragment = fragment;
        this.username = username;
    }

    @Override
    public void run() {
        // If addContact throws, the local message is never saved, so only successful requests
        // leave that message behind.
        try {
            String reason = fragment.getResources().getString(R.string.Add_a_friend);
            EMContactManager.getInstance().addContact(username, reason);
            fragment.saveFriendMessage(username);
            fragment.getActivity().runOnUiThread(new AddContactSuccessTask(this));
        } catch (Exception exception) {
            fragment.getActivity().runOnUiThread(new AddContactFailureTask(this, exception));
        }
    }
}
