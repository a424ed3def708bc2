package com.android.mmj.sports.activity;

class EmptyRunnable implements Runnable {
        final ChatLoginCallback parent;

        EmptyRunnable(ChatLoginCallback parent) {
            this.parent = parent;
        }

        @Override
        public void run() {

        }
    }
