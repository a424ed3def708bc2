/*
 * Text watcher that asks PasswordEditText to refresh its toggle icon on every text change. The
 * before and after callbacks are left empty, so only onTextChanged acts.
 */
package com.android.mmj.views;

import android.text.Editable;
import android.text.TextWatcher;

class PasswordTextWatcher implements TextWatcher {
    final PasswordEditText owner;

    PasswordTextWatcher(PasswordEditText passwordEditText) {
        owner = passwordEditText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        owner.updateToggleIcon();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {


    }
}
