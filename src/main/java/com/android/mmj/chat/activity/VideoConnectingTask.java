package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;

/**
 * UI-thread handler for CONNECTING, posted by VideoCallStateListener; it shows the same text
 * onCreate sets for an outgoing call.
 */
class VideoConnectingTask implements Runnable {


    final VideoCallStateListener owner;

    VideoConnectingTask(VideoCallStateListener listener) {
        this.owner = listener;
    }

    /**
     * Runs for the CONNECTING state; only the status text changes.
     */
    public void run() {
        this.owner.activity.statusText.setText(R.string.Are_connected_to_each_other);
    }


}
