/*
 * Runnable that shows the message given at construction as a short toast over VoiceCallActivity.
 */
package com.android.mmj.chat.activity;

import android.widget.Toast;

class ToastMessageTask implements Runnable {



    final VoiceCallActivity activity;

    private final String message;

    ToastMessageTask(VoiceCallActivity activity, String message) {
        this.activity = activity;
        this.message = message;
    }

    public void run() {
        Toast.makeText(activity, this.message, Toast.LENGTH_SHORT).show();
    }


}
