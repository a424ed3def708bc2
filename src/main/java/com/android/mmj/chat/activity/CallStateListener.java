package com.android.mmj.chat.activity;

import com.easemob.chat.EMCallStateChangeListener;

class CallStateListener implements EMCallStateChangeListener {

    final VideoCallActivity activity;

    CallStateListener(VideoCallActivity activity) {
        this.activity = activity;
    }

    /**
     * Every UI change is posted with runOnUiThread, so this callback itself touches no views.
     * States not listed are ignored.
     */
    public void onCallStateChanged(EMCallStateChangeListener.CallState state, EMCallStateChangeListener.CallError error) {
        switch (state) {
            case CONNECTING:
                this.activity.runOnUiThread(new ShowAlreadyConnectedTask(this));
                return;
            case CONNECTED:
                this.activity.runOnUiThread(new ShowConnectedWithTask(this));
                return;
            case ACCEPTED:
                this.activity.runOnUiThread(new CallAnsweredTask(this));
                return;
            // Only the disconnect case carries the error forward, since CallErrorTask chooses its
            // text from it.
            case DISCONNNECTED:
                this.activity.runOnUiThread(new CallErrorTask(this, error));
                return;
            default:
                return;
        }
    }

}
