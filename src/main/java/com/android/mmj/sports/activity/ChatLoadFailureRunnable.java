/*
 * Run for ChatLoginCallback when loading the chat data fails. It logs the chat account out with
 * device unbinding and no callback, then shows a long login_failure_failed toast; because it shows
 * a Toast, it must run on the UI thread.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.LeSeeApplication;
import com.android.mmj.sports.R;

class ChatLoadFailureRunnable implements Runnable {
        final ChatLoginCallback parent;

        ChatLoadFailureRunnable(ChatLoginCallback parent) {
            this.parent = parent;
        }

        @Override
        public void run() {
            LeSeeApplication.getInstance().logout(true, null);
            Toast.makeText(parent.activity.getApplicationContext(), R.string.login_failure_failed, Toast.LENGTH_LONG).show();
        }
    }
