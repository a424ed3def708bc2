/*
 * Runs on the UI thread after VideoCallStateListener sees DISCONNECTED. It reads the flags that
 * VideoCallActivity.onClick and VideoCallAnsweredTask set (connected, hungUpHere, unanswered) and
 * writes durationText and callStatus, which saveEndedCall later copies into the record. The first
 * matching case decides both the status and the text.
 */
package com.android.mmj.chat.activity;

import com.android.mmj.sports.R;
import com.easemob.chat.EMCallStateChangeListener;

/**
 * Handles DISCONNECTED: stops the timer, picks a status text and callStatus, then schedules the
 * screen to close.
 */
class VideoCallEndedTask implements Runnable {


    final VideoCallStateListener owner;
    /**
     * May be null when the disconnect carries no error; then only the flag branches can match.
     */
    private final EMCallStateChangeListener.CallError error;

    VideoCallEndedTask(VideoCallStateListener listener, EMCallStateChangeListener.CallError error) {
        this.owner = listener;
        this.error = error;
    }

    /**
     * A 200 ms delay keeps the final status text visible before FadeOutTask finishes the activity.
     */
    private void scheduleFadeOut() {
        this.owner.activity.handler.postDelayed(new FadeOutTask(this), 200L);
    }

    public void run() {
        this.owner.activity.callTimer.stop();
        // Read after stop so durationText holds the final elapsed time shown by the timer.
        this.owner.activity.durationText = this.owner.activity.callTimer.getText().toString();
        // All texts are loaded up front; each run uses at most one.
        String refusedText = this.owner.activity.getResources().getString(R.string.The_other_party_refused_to_accept);
        String connectionFailureText = this.owner.activity.getResources().getString(R.string.Connection_failure);
        String offlineText = this.owner.activity.getResources().getString(R.string.The_other_party_is_not_online);
        String busyText = this.owner.activity.getResources().getString(R.string.The_other_is_on_the_phone_please);
        String noResponseText = this.owner.activity.getResources().getString(R.string.The_other_party_did_not_answer);
        String hangUpText = this.owner.activity.getResources().getString(R.string.hang_up);
        String otherHungUpText = this.owner.activity.getResources().getString(R.string.The_other_is_hang_up);
        String unansweredText = this.owner.activity.getResources().getString(R.string.did_not_answer);
        String cancelledText = this.owner.activity.getResources().getString(R.string.Has_been_cancelled);
        // Explicit SDK errors are checked first; the later branches rely only on activity flags.
        if (this.error == EMCallStateChangeListener.CallError.REJECTED) {
            this.owner.activity.callStatus = CallActivity.CallStatus.BEREFUESD;
            this.owner.activity.statusText.setText(refusedText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_TRANSPORT) {
            // A transport error changes only the text; callStatus keeps its current value, for
            // example CANCED for an outgoing call that was never accepted.
            this.owner.activity.statusText.setText(connectionFailureText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_INAVAILABLE) {
            this.owner.activity.callStatus = CallActivity.CallStatus.OFFLINE;
            this.owner.activity.statusText.setText(offlineText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_BUSY) {
            this.owner.activity.callStatus = CallActivity.CallStatus.BUSY;
            this.owner.activity.statusText.setText(busyText);
        } else if (this.error == EMCallStateChangeListener.CallError.ERROR_NORESPONSE) {
            this.owner.activity.callStatus = CallActivity.CallStatus.NORESPONSE;
            this.owner.activity.statusText.setText(noResponseText);
        } else if (this.owner.activity.connected) {
            // An answered call ends as NORMAL whatever side hung up.
            this.owner.activity.callStatus = CallActivity.CallStatus.NORMAL;
            // When the hang-up came from here, the hanging_up text set in onClick stays.
            if (!this.owner.activity.hungUpHere) {
                this.owner.activity.statusText.setText(otherHungUpText);
            }
        } else if (this.owner.activity.unanswered) {
            // Reached for an incoming call never answered here, because unanswered copies
            // isInComingCall and connected is checked first.
            this.owner.activity.callStatus = CallActivity.CallStatus.UNANSWERED;
            this.owner.activity.statusText.setText(unansweredText);
        } else if (this.owner.activity.callStatus != CallActivity.CallStatus.NORMAL) {
            // An outgoing call that ends before ACCEPTED arrives here with callStatus still CANCED
            // from its initializer.
            this.owner.activity.callStatus = CallActivity.CallStatus.CANCED;
            this.owner.activity.statusText.setText(cancelledText);
        } else {
            // Reached only when callStatus is NORMAL but connected is false; callStatus is left as
            // it is.
            this.owner.activity.statusText.setText(hangUpText);
        }

        // Scheduled on every path, so each disconnect closes the screen.
        this.scheduleFadeOut();
    }


}
