/*
 * A TimerTask that toggles the soft keyboard for PerfectDataActivity when its Timer fires.
 */
package com.android.mmj.sports.activity;

import android.app.Service;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

/**
 * 完善个人资料
 */
class ShowKeyboardTask extends TimerTask {
    final PerfectDataActivity activity;

    ShowKeyboardTask(PerfectDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Service.INPUT_METHOD_SERVICE);
        // toggleSoftInput shows the keyboard if it is hidden and hides it if it is shown.
        // HIDE_NOT_ALWAYS is the flag applied in the hiding case.
        inputMethodManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
