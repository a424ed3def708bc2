/*
 * Touch listener on the contact list that hides the soft keyboard on every touch.
 */
package com.android.mmj.chat.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Hides the keyboard when the contact list is touched; the touch still reaches the list.
 */
class ContactListTouchListener implements View.OnTouchListener {
    final ContactListFragment fragment;

    ContactListTouchListener(ContactListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        fragment.hideKeyboard();
        // Returning false leaves the event unconsumed, so scrolling and item taps still reach the
        // list.
        return false;
    }
}
