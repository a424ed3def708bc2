/*
 * Click handler for the contact search clear button.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Empties the contact search and hides the keyboard.
 */
class ContactSearchClearListener implements View.OnClickListener {
    final ContactListFragment fragment;

    ContactSearchClearListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clearing the editable fires its text-change callbacks, so any watcher on the field sees
        // the new empty text.
        fragment.searchEditText.getText().clear();
        fragment.hideKeyboard();
    }
}
