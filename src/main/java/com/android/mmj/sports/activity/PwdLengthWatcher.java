/*
 * Enables InputPwdActivity's finish button once the typed password reaches six characters and
 * disables it below that.
 */
package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PwdLengthWatcher implements TextWatcher {
    final InputPwdActivity owner;

    PwdLengthWatcher(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void afterTextChanged(Editable editable) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // This runs on every change: "abcde" (5) disables the button, "abcdef" (6) enables it, and
        // deleting back to 5 disables it again.
        if (s.length() >= 6) {
            this.owner.finishButton.setEnabled(true);
        } else {
            this.owner.finishButton.setEnabled(false);
        }
    }
}
