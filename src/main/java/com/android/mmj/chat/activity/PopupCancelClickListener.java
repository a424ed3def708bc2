package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Closes the popup. The dismiss listener resets the title icon.
 */
class PopupCancelClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    PopupCancelClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.popupWindow.dismiss();
    }
}
