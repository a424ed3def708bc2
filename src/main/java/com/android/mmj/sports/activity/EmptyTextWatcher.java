/*
 * A TextWatcher for PerfectDataActivity whose three callbacks all do nothing, so attaching it does
 * not change how typed text is handled.
 */
package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 完善个人资料
 */
class EmptyTextWatcher implements TextWatcher {
    final PerfectDataActivity activity;

    EmptyTextWatcher(PerfectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * No check or update runs after an edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
    }
}
