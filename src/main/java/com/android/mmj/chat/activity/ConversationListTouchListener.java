/*
 * Touch listener on the conversation list that hides the soft keyboard on every touch.
 */
package com.android.mmj.chat.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when the conversation list is touched; the touch still reaches the list.
 */
class ConversationListTouchListener implements View.OnTouchListener {
    final ConversationHistoryFragment fragment;

    ConversationListTouchListener(ConversationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        // Returning false lets the list still scroll and receive taps after the keyboard is
        // hidden.
        return false;
    }
}
