package com.android.mmj.chat.activity;

class VoiceCallInitTask implements Runnable {


    final VoiceCallActivity activity;

    VoiceCallInitTask(VoiceCallActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Same as the video variant: keeps the loaded sound id on the activity.
        activity.soundId = activity.loadSoundId();
    }
}
