/*
 * Text watcher on the conversation search field. It refilters the fragment's adapter on every
 * change and toggles the clear button.
 */
package com.android.mmj.chat.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Filters the conversations by the typed text; the clear button shows while there is text.
 */
class ConversationSearchTextWatcher implements TextWatcher {
    final ConversationHistoryFragment fragment;

    ConversationSearchTextWatcher(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The filter always gets the full current text, so deleting characters widens the result
        // again.
        fragment.adapter.getFilter().filter(s);
        // INVISIBLE rather than GONE keeps the button's space, so the search field does not jump
        // as the button appears.
        fragment.clearSearchButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Only onTextChanged does work; the other callbacks are empty because the interface requires
     * them.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
