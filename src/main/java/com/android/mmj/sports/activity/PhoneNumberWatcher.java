package com.android.mmj.sports.activity;

import android.text.Editable;
import android.text.TextWatcher;

class PhoneNumberWatcher implements TextWatcher{

    final RegisterActivity2 activity;

    PhoneNumberWatcher(RegisterActivity2 activity) {
        super();
        this.activity = activity;
    }


    public void afterTextChanged(Editable editable) {

    }

    public void beforeTextChanged(CharSequence charsequence, int i, int j,
                                  int k) {
    }

    public void onTextChanged(CharSequence charsequence, int i, int j, int k) {
        if (charsequence.length() == 11) {
            activity.nextButton.setEnabled(true);
        } else{
            activity.nextButton.setEnabled(false);
        }

    }
}
