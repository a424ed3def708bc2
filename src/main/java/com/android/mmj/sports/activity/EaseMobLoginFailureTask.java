/*
 * UI-thread task run when loading conversations or contacts after login throws: it logs the user
 * out through the application singleton and shows a long failure toast.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class EaseMobLoginFailureTask implements Runnable {
    final EaseMobLoginCallback owner;

    EaseMobLoginFailureTask(final EaseMobLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        LeSeeApplication.getInstance().logout(true, null);
        Toast.makeText(this.owner.owner.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
    }
}
