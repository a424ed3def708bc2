/*
 * Ties the password field to the phone field. Any edit that leaves the phone number non-empty
 * clears the password and enables its field, and an empty phone number disables it. Editing the
 * phone therefore always discards a typed password.
 */
package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneTextWatcher implements TextWatcher {
    final LoginActivity activity;

    PhoneTextWatcher(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            activity.passwordEdit.setText("");
            activity.passwordEdit.setEnabled(true);
        } else {
            activity.passwordEdit.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
