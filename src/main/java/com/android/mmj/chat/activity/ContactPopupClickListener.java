/*
 * Click handler that passes the title bar icon tap on to the fragment's popup.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * The title bar's right icon opens the contacts tab's popup under it.
 */
class ContactPopupClickListener implements View.OnClickListener {
    final ContactListFragment fragment;

    ContactPopupClickListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The tapped view is handed over so the popup can be placed under it.
        fragment.showPopup(view);
    }
}
