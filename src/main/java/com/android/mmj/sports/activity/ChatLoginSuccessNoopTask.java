/*
 * A Runnable for ChatLoginCallback whose run does nothing; it only keeps a reference to that
 * callback.
 */
package com.android.mmj.sports.activity;

class ChatLoginSuccessNoopTask implements Runnable {
        final ChatLoginCallback parent;

        ChatLoginSuccessNoopTask(ChatLoginCallback parent) {
            this.parent = parent;
        }

        @Override
        public void run() {

        }
    }
