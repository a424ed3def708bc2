/*
 * Shows the birth date picked in BirthDatePicker in PerfectDataActivity's bornView. Nothing is
 * sent to the server here, and clearing the picker leaves the label as it was.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.views.BirthDatePicker;

/**
 * 完善个人资料
 */
class PerfectDataTextCallback implements BirthDatePicker.TextInputCallback {
    final PerfectDataActivity activity;

    PerfectDataTextCallback(PerfectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextSet(String text) {
       activity.bornView.setText(text);
    }

    @Override
    public void onCleared() {

    }
}
