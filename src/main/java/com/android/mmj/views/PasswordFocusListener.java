/*
 * Refreshes PasswordEditText's toggle icon each time the field gains or loses focus.
 */
package com.android.mmj.views;

import android.view.View;

/**
 * 焦点变化时更新输入框图标
 */
class PasswordFocusListener implements View.OnFocusChangeListener {
    final PasswordEditText owner;

    PasswordFocusListener(PasswordEditText passwordEditText) {
        owner = passwordEditText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        owner.updateToggleIcon();
    }
}
