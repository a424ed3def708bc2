/*
 * Enables the activity's next button only while the phone field holds exactly 11 characters,
 * re-checked on every text change.
 */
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

    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the length is checked, not whether the characters are digits. A length of 10 or 12
        // disables the button.
        if (s.length() == 11) {
            activity.nextButton.setEnabled(true);
        } else{
            activity.nextButton.setEnabled(false);
        }

    }
}
