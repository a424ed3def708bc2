/*
 * Runs on the UI thread after a failed chat login. It hides the loading dialog and shows a short
 * toast made of the localized Login_failed text followed by the detail from
 * ChatLoginCallback.onError.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class LoginErrorRunnable implements Runnable {
        final ChatLoginCallback parent;
        private final String errorDetail;

        LoginErrorRunnable(ChatLoginCallback parent, String detail) {
            this.parent = parent;
            this.errorDetail = detail;
        }

        @Override
        public void run() {
            parent.activity.dismissLoading();
            Toast.makeText(parent.activity.getApplicationContext(),
                    parent.activity.getString(R.string.Login_failed) + errorDetail, Toast.LENGTH_SHORT).show();
        }
    }
