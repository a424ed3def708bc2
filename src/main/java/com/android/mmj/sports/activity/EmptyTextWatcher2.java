package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

class EmptyTextWatcher2 implements TextWatcher {
    final UserTagActivity activity;

    EmptyTextWatcher2(UserTagActivity activity) {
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
