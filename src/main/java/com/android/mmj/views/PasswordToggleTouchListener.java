/*
 * Touch listener that flips PasswordEditText between showing and masking its text when a finger
 * lifts over the right-hand drawable. It reads and writes the owner's passwordHidden flag and
 * swaps the transformation method to match.
 */
package com.android.mmj.views;

import android.graphics.drawable.Drawable;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;

/**
 * 监听改变
 */
class PasswordToggleTouchListener implements View.OnTouchListener {

    final PasswordEditText owner;

    PasswordToggleTouchListener(PasswordEditText passwordEditText) {
        owner = passwordEditText;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PasswordEditText et = owner;

        Drawable drawableRight = et.getCompoundDrawables()[2];
        // The toggle works only while a right compound drawable (index 2) is set. The hit zone is
        // toggleDrawable's width measured in from the right padding: on a 600px field with 20px
        // padding and a 48px icon, x must exceed 532.
        if (drawableRight != null) {
            //判断是否松开，触摸位置是否在文本显示开关上
            if (event.getAction() == MotionEvent.ACTION_UP
                    && event.getX() > (et.getWidth() - et.getPaddingRight() - owner.toggleDrawable.getIntrinsicWidth())) {
                if (owner.passwordHidden) {
                    et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    owner.passwordHidden = false;
                } else {
                    et.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    owner.passwordHidden = true;
                }
            }
        }
        // Returning false leaves the event unconsumed, so the EditText's own touch handling still
        // runs.
        return false;
    }
}
