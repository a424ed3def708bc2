package com.android.mmj.sports.activity;

import java.util.HashMap;

class ChatInitTask implements Runnable {
    final InputPwdActivity owner;

    ChatInitTask(final InputPwdActivity owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        final HashMap robotList = new HashMap();
        try {
            this.owner.handler.obtainMessage(6, robotList).sendToTarget();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
