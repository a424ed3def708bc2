/*
 * Text watcher created with the tag activity; all three of its callbacks have empty bodies, so
 * attaching it changes nothing when the text is edited.
 */
package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

class UserTagTextWatcher implements TextWatcher {
    final UserTagActivity activity;

    UserTagTextWatcher(UserTagActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable input) {
    }
}
