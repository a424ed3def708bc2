/*
 * UI-thread task posted after a successful chat login to close InputPwdActivity's loading
 * indicator.
 */
package com.android.mmj.sports.activity;

class EaseMobLoginSuccessTask implements Runnable {
    final EaseMobLoginCallback owner;

    EaseMobLoginSuccessTask(final EaseMobLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.dismissLoading();
    }
}
