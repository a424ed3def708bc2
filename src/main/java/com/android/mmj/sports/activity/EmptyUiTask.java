package com.android.mmj.sports.activity;

class EmptyUiTask implements Runnable {
    public void run() {
    }

    final ChatLoginCallback3 callback;

    EmptyUiTask(ChatLoginCallback3 callback) {
        super();
        this.callback = callback;
    }
}
