/*
 * UI-thread task run through RegisterChatLoginCallback after a failed chat login. It hides the
 * progress and shows the Login_failed text followed by errorDetail.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class LoginFailedToastTask implements Runnable {

    final RegisterChatLoginCallback callback;

    private final String errorDetail;

    LoginFailedToastTask(RegisterChatLoginCallback callback, String errorDetail) {
        super();
        this.callback = callback;
        this.errorDetail = errorDetail;
    }

    @Override
    public void run() {
        callback.activity.hideProgress();
        // No separator is added, so errorDetail follows the resource text directly. A null detail
        // is appended as "null".
        Toast.makeText(callback.activity.getApplicationContext(),
                (new StringBuilder()).append(
                        callback.activity.getString(
                                R.string.Login_failed))
                        .append(errorDetail).toString(), Toast.LENGTH_SHORT)
                .show();

    }
}
