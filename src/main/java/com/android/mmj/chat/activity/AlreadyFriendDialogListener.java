/*
 * Click handler for the dialog shown when the requested user is already a contact; any button only
 * dismisses the dialog.
 */
package com.android.mmj.chat.activity;

import android.content.DialogInterface;

class AlreadyFriendDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    AlreadyFriendDialogListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
