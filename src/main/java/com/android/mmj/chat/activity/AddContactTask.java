package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMContactManager;

/**
 * Runs on a background thread. It sends a friend request, then reports back on the UI thread.
 */
class AddContactTask implements Runnable {
    final ContactListFragment fragment;
    private final String username;

    AddContactTask(ContactListFragment contactlistfragment, String s) {
        fragment = contactlistfragment;
        username = s;
    }

    @Override
    public void run() {
        try {
            String s = fragment.getResources().getString(R.string.Add_a_friend);
            // The localized "Add a friend" text goes with the request as its reason.
            EMContactManager.getInstance().addContact(username, s);
            fragment.saveFriendMessage(username);
            fragment.getActivity().runOnUiThread(new AddContactSuccessTask(this));
        } catch (Exception exception) {
            // Any exception from the request or the local save is passed to the failure task.
            fragment.getActivity().runOnUiThread(new AddContactFailureTask(this, exception));
        }
    }
}
