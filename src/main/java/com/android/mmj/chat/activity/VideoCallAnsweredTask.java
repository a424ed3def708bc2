/*
 * UI-thread handler for ACCEPTED, posted by VideoCallStateListener: it silences the outgoing tone
 * and ringtone, resets the controls, starts the call timer and records the call as answered.
 */
package com.android.mmj.chat.activity;

import android.os.SystemClock;
import android.view.View;

import com.android.mmj.sports.R;

class VideoCallAnsweredTask implements Runnable {

    final VideoCallStateListener owner;

    VideoCallAnsweredTask(VideoCallStateListener listener) {
        this.owner = listener;
    }

    public void run() {
        // Stopping the pool sound may throw; that failure is swallowed so the remaining setup
        // still runs.
        try {
            if (this.owner.activity.soundPool != null) {
                this.owner.activity.soundPool.stop(this.owner.activity.soundId);
            }
        } catch (Exception e) {
        }

        // stopSound covers the incoming ringtone; the pool sound above covers the outgoing tone.
        this.owner.activity.stopSound();
        this.owner.activity.speakerButton.setImageResource(R.drawable.icon_speaker_normal);
        // Only the flag is reset; the mute icon and the microphone are not changed here.
        this.owner.activity.muted = false;
        // Setting the base to elapsedRealtime makes the timer count from zero.
        this.owner.activity.callTimer.setVisibility(View.VISIBLE);
        this.owner.activity.callTimer.setBase(SystemClock.elapsedRealtime());
        this.owner.activity.callTimer.start();
        // INVISIBLE, so the overlay keeps its layout space.
        this.owner.activity.overlayView.setVisibility(View.INVISIBLE);
        this.owner.activity.statusText.setText(R.string.In_the_call);
        // callStatus and connected change together; VideoCallEndedTask checks connected to choose
        // NORMAL and the hung-up texts.
        this.owner.activity.callStatus = CallActivity.CallStatus.NORMAL;
        this.owner.activity.connected = true;
    }


}
