/*
 * Receives scanned friend codes: it takes the text in the uid extra, decrypts the part after the
 * query prefix and passes the result to the activity's addContact.
 */
package com.android.mmj.sports.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.mmj.util.AesCrypto;

class ContactQrReceiver extends BroadcastReceiver {
    final FaceAddFriend activity;

    ContactQrReceiver(FaceAddFriend activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String uid = intent.getStringExtra("uid").toString();
        // Decryption or substring failures are printed and dropped, so no contact is added.
        try {
            // The encrypted id follows the query prefix of the scanned text
            activity.addContact(AesCrypto.decryptWithDefaultKey(uid.substring(uid.indexOf("?") + 5, uid.length())));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
