/*
 * Handler for the account screen that ignores every message. dispatchMessage returns at once, so
 * neither a message callback nor handleMessage ever runs.
 */
package com.android.mmj.sports.activity;

import android.os.Handler;
import android.os.Message;

class MyAccountHandler extends Handler {
    final MyAccount account;

    MyAccountHandler(MyAccount myAccount) {
        this.account = myAccount;
    }

    @Override
    public void dispatchMessage(Message msg) {
        switch (msg.what) {
        default:
            return;
        }
    }
}
