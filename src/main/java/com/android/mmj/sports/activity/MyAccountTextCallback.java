/*
 * Receives the birth date chosen in BirthDatePicker for MyAccountInfo.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.BirthDatePicker;

/**
 * 修改个人信息
 */
class MyAccountTextCallback implements BirthDatePicker.TextInputCallback {
    final MyAccountInfo activity;

    MyAccountTextCallback(MyAccountInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSet(String text) {
        // Shows the new date at once, then hands the same text to updateBirthday. Clearing the
        // picker changes nothing.
        activity.birthdayText.setText(text);
        activity.updateBirthday(text);
    }

    @Override
    public void onCleared() {

    }
}
