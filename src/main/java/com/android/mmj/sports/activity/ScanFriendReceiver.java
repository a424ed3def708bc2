/*
 * Receives the scan-friend broadcast, cuts the encrypted uid out of its uid extra, and passes the
 * decrypted id to FoundFragment.addContact. A missing extra, a string too short to cut, or a
 * failed decryption is caught and only printed.
 */
package com.android.mmj.sports.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ScanFriendReceiver extends BroadcastReceiver {
final FoundFragment fragment;

ScanFriendReceiver(FoundFragment fragment) {
    this.fragment = fragment;
}

@Override
public void onReceive(Context context, Intent intent) {
	try {
		String source = intent.getStringExtra("uid").toString();
		// the encrypted uid follows a five-character "?key=" prefix
		source = source.substring(source.indexOf("?") + 5, source.length());
		fragment.addContact(com.android.mmj.util.AesCrypto.decryptWithDefaultKey(source));
	} catch (Exception e) {
		e.printStackTrace();
	}
}
}
