/*
 * Runnable for ImproveInfo4LoginCallback that logs out through the application singleton, passing
 * true and null, then shows the login failure string as a long toast using the application
 * context.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class LoginFailureTask implements java.lang.Runnable {
    final ImproveInfo4LoginCallback owner;

    LoginFailureTask(final ImproveInfo4LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LeSeeApplication.getInstance().logout(true, null);
        Toast toast = Toast.makeText(owner.owner.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG);
        toast.show();
    }
}
