package com.android.mmj.sports.activity;

class LoginErrorNoopTask implements java.lang.Runnable {
    final LoginCallback2 owner;

    LoginErrorNoopTask(final LoginCallback2 owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
