/*
 * Touch listener for the robots screen that closes the soft keyboard unless the window's input
 * mode equals the hidden state.
 */
package com.android.mmj.chat.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

/**
 * 触摸时隐藏软键盘
 */
class HideKeyboardOnTouchListener implements View.OnTouchListener {
	final RobotsActivity activity;

    HideKeyboardOnTouchListener(RobotsActivity activity) {
    	this.activity = activity;
    }
    
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (activity.getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
            // Without a focused view there is no window token to pass, so nothing is hidden.
            if (activity.getCurrentFocus() != null)
            	activity.inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // Returning false leaves the touch unconsumed, so the touched view still handles it as
        // usual.
        return false;
    }
}
