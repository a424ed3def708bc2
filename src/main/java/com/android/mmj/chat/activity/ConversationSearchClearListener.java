/*
 * Click handler for the conversation search clear button.
 */
package com.android.mmj.chat.activity;

import android.view.View;

/**
 * Empties the conversation search and hides the keyboard.
 */
class ConversationSearchClearListener implements View.OnClickListener {
    final ConversationHistoryFragment fragment;

    ConversationSearchClearListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // Clearing fires the field's text-change callbacks, so any watcher on the field sees the
        // new empty text.
        fragment.searchEditText.getText().clear();
        fragment.hideKeyboard();
    }
}
