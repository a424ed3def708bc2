/*
 * Receives call state changes from the SDK after VideoCallActivity registers it in onCreate. Each
 * handled state becomes a task that gets this listener and reaches the activity through its
 * activity field: CONNECTING and CONNECTED change statusText, ACCEPTED starts the call and
 * DISCONNECTED ends it.
 */
package com.android.mmj.chat.activity;

import com.easemob.chat.EMCallStateChangeListener;

class VideoCallStateListener implements EMCallStateChangeListener {

    final VideoCallActivity activity;

    VideoCallStateListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Every UI change is posted with runOnUiThread, so this callback itself touches no views.
     * States not listed are ignored.
     */
    public void onCallStateChanged(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        // runOnUiThread runs the task at once when called on the UI thread and queues it
        // otherwise.
        switch (state) {
            case CONNECTING:
                this.activity.runOnUiThread(new VideoConnectingTask(this));
                return;
            case CONNECTED:
                this.activity.runOnUiThread(new VideoConnectedTask(this));
                return;
            case ACCEPTED:
                this.activity.runOnUiThread(new VideoCallAnsweredTask(this));
                return;
            // Only the disconnect case carries the error forward, since VideoCallEndedTask chooses its
            // text from it.
            case DISCONNNECTED:
                this.activity.runOnUiThread(new VideoCallEndedTask(this, error));
                return;
            default:
                return;
        }
    }

}
