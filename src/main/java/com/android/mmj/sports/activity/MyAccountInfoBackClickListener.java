/*
 * Closes MyAccountInfo when its back control is tapped, returning to the previous screen without
 * setting a result.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/**
 * 修改个人信息
 */
class MyAccountInfoBackClickListener implements View.OnClickListener {
    final MyAccountInfo activity;

    MyAccountInfoBackClickListener(MyAccountInfo activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
