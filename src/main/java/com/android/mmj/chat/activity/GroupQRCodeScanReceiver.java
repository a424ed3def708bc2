/*
 * Broadcast receiver on the group QR code screen. It decrypts the friend id carried in a scanned
 * code and asks the activity to add that contact.
 */
package com.android.mmj.chat.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.mmj.util.AesCrypto;

/**
 * A friend code scanned while the group's QR code shows: the encrypted id after "?uid:" is added as
 * a contact.
 */
class GroupQRCodeScanReceiver extends BroadcastReceiver {
	final GroupQRCode activity;

	GroupQRCodeScanReceiver(GroupQRCode activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String text = intent.getStringExtra("uid");
		try {
			// Skips the first "?" and the four characters after it. Null or undecryptable text
			// throws, is logged, and adds nobody.
			activity.addContact(AesCrypto.decryptWithDefaultKey(text.substring(text.indexOf("?") + 5)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
