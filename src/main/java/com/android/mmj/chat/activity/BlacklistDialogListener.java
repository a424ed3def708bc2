/*
 * Click handler for the dialog warning that the requested contact is blacklisted; any button only
 * dismisses it.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

class BlacklistDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    BlacklistDialogListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
