package com.android.mmj.chat.activity;

import android.content.DialogInterface;

/**
 * Only closes the dialog saying the user is blacklisted.
 */
class BlacklistDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    BlacklistDialogListener(ContactListFragment contactlistfragment) {
        fragment = contactlistfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
