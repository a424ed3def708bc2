/*
 * Click handler for the dialog refusing to add the user's own name as a contact; any button only
 * dismisses it.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

class ContactMyselfDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    ContactMyselfDialogListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
