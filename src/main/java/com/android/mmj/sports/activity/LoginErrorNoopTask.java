/*
 * Runnable with an empty body, held by ImproveInfo4LoginCallback; running it changes nothing.
 */
package com.android.mmj.sports.activity;

class LoginErrorNoopTask implements java.lang.Runnable {
    final ImproveInfo4LoginCallback owner;

    LoginErrorNoopTask(final ImproveInfo4LoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
    }
}
