/*
 * Runnable that holds a RegisterChatLoginCallback and whose run method does nothing.
 */
package com.android.mmj.sports.activity;

class EmptyUiTask implements Runnable {
    public void run() {
    }

    final RegisterChatLoginCallback callback;

    EmptyUiTask(RegisterChatLoginCallback callback) {
        super();
        this.callback = callback;
    }
}
