/*
 * Plays the outgoing ring through the activity and stores the returned id, which
 * VoiceCallStateTask later passes to soundPool.stop.
 */
package com.android.mmj.chat.activity;

class VoiceCallStartTask implements Runnable {


    final VoiceCallActivity activity;

    VoiceCallStartTask(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Same as the video variant: keeps the loaded sound id on the activity.
        activity.soundId = activity.playOutgoingRing();
    }
}
