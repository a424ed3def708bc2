/*
 * Background job started by FoundFragment.addContact. It sends a friend request to the chat server
 * with a localized reason text. On success it posts DismissProgressRunnable to the UI thread; on
 * any exception it posts AddContactFailureRunnable carrying that exception.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMContactManager;

class AddContactTask implements Runnable {
final FoundFragment fragment;
private final String friendId;

AddContactTask(FoundFragment fragment, String friendId) {
    this.fragment = fragment;
    this.friendId = friendId;
}

@Override
public void run() {
    try {
        String reason = fragment.getResources().getString(R.string.Add_a_friend);
        EMContactManager.getInstance().addContact(friendId, reason);
        fragment.getActivity().runOnUiThread(new DismissProgressRunnable(this));
        return;
    }
    catch (final Exception e) {
    		fragment.getActivity().runOnUiThread(new AddContactFailureRunnable(this, e));
    }
}
}
