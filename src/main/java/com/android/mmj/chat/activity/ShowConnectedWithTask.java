package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;

class ShowConnectedWithTask implements Runnable {


    final CallStateListener owner;

    ShowConnectedWithTask(CallStateListener listener) {
        this.owner = listener;
    }

    /**
     * Runs for CONNECTED; the call timer starts only later, on ACCEPTED.
     */
    public void run() {
        this.owner.activity.statusText.setText(R.string.have_connected_with);
    }


}
