/*
 * UI-thread task posted when the chat login reports an error; it only closes the loading
 * indicator.
 */
package com.android.mmj.sports.activity;

class EaseMobLoginErrorTask implements Runnable {
    final EaseMobLoginCallback owner;

    EaseMobLoginErrorTask(final EaseMobLoginCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.owner.dismissLoading();
    }
}
