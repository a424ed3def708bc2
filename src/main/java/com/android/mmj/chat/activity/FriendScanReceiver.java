/*
 * Broadcast receiver for a scanned friend code. It decrypts the user id carried in the "uid" extra
 * and asks the fragment to add that contact.
 */
package com.android.mmj.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.mmj.util.AesCrypto;

/**
 * A scanned friend code: the encrypted id after "?uid:" is decrypted and added as a contact.
 */
class FriendScanReceiver extends BroadcastReceiver {
    final ContactListFragment fragment;

    FriendScanReceiver(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra("uid");
        try {
            // The id starts five characters after the first "?", skipping "?uid:". A missing
            // extra, or text that fails to decrypt, throws; the error is only logged and no
            // contact is added.
            fragment.addContact(AesCrypto.decryptWithDefaultKey(text.substring(text.indexOf("?") + 5)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
