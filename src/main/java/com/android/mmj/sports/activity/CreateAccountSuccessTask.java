/*
 * Runs on the UI thread once chat account creation succeeds: it records the uid as the
 * application's user name, then posts message 10 so InputPwdActivity can continue.
 */
package com.android.mmj.sports.activity;

import com.android.mmj.sports.LeSeeApplication;

class CreateAccountSuccessTask implements Runnable {
    final CreateAccountTask owner;

    CreateAccountSuccessTask(final CreateAccountTask owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // 保存用户名
        if (!this.owner.owner.owner.isFinishing()) {
            LeSeeApplication.getInstance().setUserName(String.valueOf(this.owner.owner.owner.prefs.getInt("uid", 0)));
        }
        this.owner.owner.owner.handler.obtainMessage(10).sendToTarget();
    }
}
