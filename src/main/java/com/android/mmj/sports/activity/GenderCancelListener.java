/*
 * Cancel button for MyAccountInfo's gender choice. onClick does nothing, and the alert dialog
 * closes through its own button handling.
 */
package com.android.mmj.sports.activity;

import android.content.DialogInterface;

/**
 * 修改个人信息
 */
class GenderCancelListener implements DialogInterface.OnClickListener {
    final MyAccountInfo activity;

    GenderCancelListener(MyAccountInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
