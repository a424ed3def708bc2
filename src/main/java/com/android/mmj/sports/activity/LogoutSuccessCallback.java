/*
 * When the first logout succeeds, it clears the stored account through the activity's
 * accountManager and sends what 1 to mainHandler. In SystemSettingHandler that code starts a
 * further logout through LogoutCallback. Progress and errors are ignored.
 */
package com.android.mmj.sports.activity;

import com.easemob.EMCallBack;

class LogoutSuccessCallback implements EMCallBack {

    final SystemSetting activity;

    LogoutSuccessCallback(SystemSetting activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        activity.accountManager.clearAccount();
        activity.mainHandler.obtainMessage(1).sendToTarget();
    }

    @Override
    public void onProgress(int progress, String status) {

    }

    @Override
    public void onError(int code, String message) {

    }
}
