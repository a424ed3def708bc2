/*
 * Button handler for the dialog saying the user cannot add themselves as a friend; it only closes
 * that dialog.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

class SelfAddDismissListener implements DialogInterface.OnClickListener {
final FoundFragment fragment;

SelfAddDismissListener(FoundFragment fragment) {
    this.fragment = fragment;
}

@Override public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
}
}
