/*
 * Runnable that posts message 6 with an empty map to InputPwdActivity's handler, which stores it
 * through ChatUserStore and chains to message 1.
 */
package com.android.mmj.sports.activity;

import java.util.HashMap;

class ChatInitTask implements Runnable {
    final InputPwdActivity owner;

    ChatInitTask(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final HashMap users = new HashMap();
        try {
            this.owner.handler.obtainMessage(6, users).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
