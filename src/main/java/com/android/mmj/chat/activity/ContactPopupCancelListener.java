/*
 * Click handler for the popup's cancel control; it only dismisses the fragment's popup window.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Closes the popup. The dismiss listener resets the title icon.
 */
class ContactPopupCancelListener implements View.OnClickListener {
    final ContactListFragment fragment;

    ContactPopupCancelListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The fragment must have created popupWindow before this listener can fire.
        fragment.popupWindow.dismiss();
    }
}
