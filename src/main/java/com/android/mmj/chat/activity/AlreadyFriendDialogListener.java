package com.android.mmj.chat.activity;

import android.content.DialogInterface;

/**
 * Only closes the "already your friend" dialog.
 */
class AlreadyFriendDialogListener implements DialogInterface.OnClickListener {
    final ContactListFragment fragment;

    AlreadyFriendDialogListener(ContactListFragment contactlistfragment) {
        fragment = contactlistfragment;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i) {
        dialoginterface.dismiss();
    }
}
