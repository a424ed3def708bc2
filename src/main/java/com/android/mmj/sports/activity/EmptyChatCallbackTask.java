/*
 * Runnable that does nothing when run; it only keeps the chat login callback it was made with.
 */
package com.android.mmj.sports.activity;

class EmptyChatCallbackTask implements Runnable {
    final QqChatLoginCallback task;

    EmptyChatCallbackTask(QqChatLoginCallback task) {
        this.task = task;
    }

    @Override
    public void run() {
    }
}
