/*
 * Finishes NotifyActivity when its close control is tapped, removing the notification query screen
 * from the back stack.
 */
package com.android.mmj.sports.activity;

import android.view.View;

/**
 * 通知查询
 */
class NotifyCloseClickListener implements View.OnClickListener {

    final NotifyActivity activity;

    NotifyCloseClickListener(NotifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
