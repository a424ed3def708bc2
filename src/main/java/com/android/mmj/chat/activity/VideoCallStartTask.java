package com.android.mmj.chat.activity;

class VideoCallStartTask implements Runnable {


    final VideoCallActivity activity;

    VideoCallStartTask(VideoCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the sound id so VideoCallAnsweredTask can stop that sound later.
     */
    public void run() {
        activity.soundId = activity.playOutgoingRing();
    }
}
