package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.android.mmj.sports.R;

class LoginFailedToastTask implements Runnable {

    final ChatLoginCallback3 callback;

    private final String errorDetail;

    LoginFailedToastTask(ChatLoginCallback3 chatLoginCallback3, String errorDetail) {
        super();
        this.callback = chatLoginCallback3;
        this.errorDetail = errorDetail;
    }

    @Override
    public void run() {
        callback.activity.hideProgress();
        Toast.makeText(callback.activity.getApplicationContext(),
                (new StringBuilder()).append(
                        callback.activity.getString(
                                R.string.Login_failed))
                        .append(errorDetail).toString(), Toast.LENGTH_SHORT)
                .show();

    }
}
