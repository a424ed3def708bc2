package com.android.mmj.sports.activity;

class LoginSuccessNoopTask implements java.lang.Runnable {
    final LoginCallback2 owner;

    LoginSuccessNoopTask(final LoginCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
