/*
 * Runs on the UI thread after creating the chat account on the server throws, closing the loading
 * indicator and toasting a message chosen by the exception's error code. The owner chain runs from
 * CreateAccountTask to PwdHandler to InputPwdActivity. PwdHandler resolves the four message
 * strings beforehand and they are passed through unchanged.
 */
package com.android.mmj.sports.activity;

import android.widget.Toast;

import com.easemob.exceptions.EaseMobException;

class CreateAccountErrorTask implements Runnable {
    final CreateAccountTask owner;
    private final EaseMobException exception;
    private final String networkErrorMsg;
    private final String existsErrorMsg;
    private final String permissionErrorMsg;
    private final String registrationErrorMsg;

    CreateAccountErrorTask(final CreateAccountTask owner,
                           final EaseMobException exception,
                           final String networkErrorMsg,
                           final String existsErrorMsg,
                           final String permissionErrorMsg,
                           final String registrationErrorMsg) {
        this.owner = owner;
        this.exception = exception;
        this.networkErrorMsg = networkErrorMsg;
        this.existsErrorMsg = existsErrorMsg;
        this.permissionErrorMsg = permissionErrorMsg;
        this.registrationErrorMsg = registrationErrorMsg;
    }

    @Override
    public void run() {
        // The indicator is dismissed only while the activity is still alive; the toast below uses
        // the application context, so it still shows if the activity is finishing.
        if (!this.owner.owner.owner.isFinishing()) {
            this.owner.owner.owner.dismissLoading();
        }
        // 注册失败
        final int errorCode = this.exception.getErrorCode();
        if (errorCode == -1001) {
            Toast.makeText(this.owner.owner.owner.getApplicationContext(), this.networkErrorMsg, Toast.LENGTH_SHORT).show();
        } else if (errorCode == -1015) {
            Toast.makeText(this.owner.owner.owner.getApplicationContext(), this.existsErrorMsg, Toast.LENGTH_SHORT).show();
        } else if (errorCode == -1021) {
            Toast.makeText(this.owner.owner.owner.getApplicationContext(), this.permissionErrorMsg, Toast.LENGTH_SHORT).show();
        } else {
            // Any code other than -1001, -1015 or -1021 falls here, and the exception's own
            // message is appended to the generic failure text.
            Toast.makeText(this.owner.owner.owner.getApplicationContext(), this.registrationErrorMsg + this.exception.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
