/*
 * Button handler for the dialog telling the user the scanned person is already a friend; it only
 * closes that dialog.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class AlreadyFriendDismissListener implements DialogInterface.OnClickListener {
final FoundFragment fragment;

AlreadyFriendDismissListener(FoundFragment fragment) {
    this.fragment = fragment;
}

@Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}
}
