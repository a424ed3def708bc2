package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;

/**
 * UI-thread handler for CONNECTED, posted by VideoCallStateListener; it only shows the
 * have_connected_with text.
 */
class VideoConnectedTask implements Runnable {


    final VideoCallStateListener owner;

    VideoConnectedTask(VideoCallStateListener listener) {
        this.owner = listener;
    }

    /**
     * Runs for CONNECTED; the call timer starts only later, on ACCEPTED.
     */
    public void run() {
        this.owner.activity.statusText.setText(R.string.have_connected_with);
    }


}
