/*
 * UI-thread task for a failed login step: it logs the user out through
 * LeSeeApplication.logout(true, null) and shows a long failure toast using the callback's activity
 * as context.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class LogoutOnFailureTask implements Runnable {

    final RegisterChatLoginCallback callback;

    @Override
    public void run() {
        LeSeeApplication.getInstance().logout(true, null);
        Toast.makeText(callback.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
    }

    LogoutOnFailureTask(RegisterChatLoginCallback callback) {
        super();
        this.callback = callback;
    }
}
