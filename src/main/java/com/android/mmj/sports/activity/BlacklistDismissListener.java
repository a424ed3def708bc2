/*
 * Button handler for the dialog saying a scanned friend is also on the blacklist; it only closes
 * that dialog.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class BlacklistDismissListener implements DialogInterface.OnClickListener {
final FoundFragment fragment;

BlacklistDismissListener(FoundFragment fragment) {
    this.fragment = fragment;
}

@Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}
}
