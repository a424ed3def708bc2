package com.android.mmj.chat.activity;

import android.content.DialogInterface;

/**
 * Only closes the "cannot add yourself" dialog.
 */
class ContactMyselfDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    ContactMyselfDialogListener(ContactListFragment contactlistfragment) {
        fragment = contactlistfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
